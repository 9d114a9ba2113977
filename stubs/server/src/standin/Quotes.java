package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * The stand-in's quotes, computed per request from each stock's previous close (the last of its
 * daily bars in bars.csv: code, date, open, high, low, close, volume), its trades of the day
 * (trades.csv: code, time, price, volume, side B/S), its resting orders (book.csv: code, side,
 * price, volume) and its industry, headline and notice (stockinfo.csv).
 *
 * Quote requests are frame 2205 with "stockcode="; the page picks the data: 1261 the order book,
 * 1262 the ticks, 1264 the quote and the notice, 1267 the fundamentals (f10.csv), 1268 the
 * indices (no code), any other the quote. Column ids: 1 tick time,
 * 2 market, 4 code, 55 name, 6 previous close, 7 open, 8 high, 9 low, 10 last, 12 tick volume,
 * 13 volume, 19 amount, 14 volume bought, 15 volume sold, 16 average price, 34318 change,
 * 34315 change rate, 34819 range, 69 limit up, 70 limit down, 100 industry, 101 industry rate,
 * 102 industry leader, 103 leader rate, 110 headline; the book's bid prices 21-25 and volumes
 * 121-125, ask prices 31-35 and volumes 131-135. A code without quotes gets a TEXT notice.
 *
 * Chart requests are frame 2207 with "stockcode=" and "count="; page 1 answers the last count
 * daily bars (1 date, 7 open, 8 high, 9 low, 10 close, 13 volume), any other page the day's
 * minutes from 9:30 to the last trade (1 time, 10 price, 16 average price, 13 volume), each with
 * the previous close as extra 6.
 */
class Quotes {

    /** A stock's day: previous close and its trades. */
    static final class Day {
        final String code;
        final double preClose;
        final List<String[]> trades = new ArrayList<>();

        Day(String code, double preClose) {
            this.code = code;
            this.preClose = preClose;
        }

        double last() {
            return trades.isEmpty() ? preClose : Double.parseDouble(trades.get(trades.size() - 1)[2]);
        }

        double rate() {
            return (last() - preClose) / preClose * 100;
        }
    }

    final Path data;
    private final StockLists stocks;

    Quotes(Path data, StockLists stocks) {
        this.data = data;
        this.stocks = stocks;
    }

    /** The day of a code, or null when it has no bars. */
    Day day(String code) {
        Day day = null;
        for (String[] bar : StandInServer.csv(data.resolve("bars.csv"))) {
            if (bar[0].equals(code)) {
                day = new Day(code, Double.parseDouble(bar[5]));
            }
        }
        if (day != null) {
            for (String[] trade : StandInServer.csv(data.resolve("trades.csv"))) {
                if (trade[0].equals(code)) {
                    day.trades.add(trade);
                }
            }
        }
        return day;
    }

    private String[] info(String code) {
        for (String[] row : StandInServer.csv(data.resolve("stockinfo.csv"))) {
            if (row[0].equals(code)) {
                return row;
            }
        }
        return new String[] {code, "", "", ""};
    }

    byte[] reply(StandInServer.Request r) {
        String page = r.query.get("p");
        if ("1268".equals(page)) {
            return r.record("TABLE", indices().body());
        }
        String code = r.payload.get("stockcode");
        String[] stock = stocks.row(code);
        Day day = stock == null ? null : day(code);
        if (day == null) {
            return r.text(-1, "提示", "没有这只证券的行情：" + code);
        }
        if ("1267".equals(page)) {
            return r.record("TABLE", f10(code).body());
        }
        if ("1261".equals(page)) {
            return r.record("TABLE", book(day).body());
        }
        if ("1262".equals(page)) {
            return r.record("TABLE", ticks(day).body());
        }
        byte[] quote = r.record("TABLE", quote(day, stock).body());
        if (!"1264".equals(page)) {
            return quote;
        }
        byte[] notice = r.text(0, "公告", info(code)[3]);
        byte[] both = Arrays.copyOf(quote, quote.length + notice.length);
        System.arraycopy(notice, 0, both, quote.length, notice.length);
        return both;
    }

    byte[] curve(StandInServer.Request r) {
        String code = r.payload.get("stockcode");
        Day day = day(code);
        if (day == null) {
            return r.text(-1, "提示", "没有这只证券的行情：" + code);
        }
        Table table;
        if ("1".equals(r.query.get("p"))) {
            List<String[]> bars = new ArrayList<>();
            for (String[] bar : StandInServer.csv(data.resolve("bars.csv"))) {
                if (bar[0].equals(code)) {
                    bars.add(bar);
                }
            }
            bars = bars.subList(Math.max(0, bars.size() - Integer.parseInt(r.payload.getOrDefault("count", "60"))), bars.size());
            table = new Table(bars.size());
            for (String[] bar : bars) {
                table.add(1, bar[1]).add(7, bar[2]).add(8, bar[3]).add(9, bar[4]).add(10, bar[5]).add(13, bar[6]);
            }
        } else {
            table = minutes(day);
        }
        return r.record("TABLE", table.body() + "x6=S:" + price(day.preClose) + "\n");
    }

    /** One point a minute of the trading day up to the last trade: the last price, the average so far, the minute's volume. */
    private static Table minutes(Day day) {
        List<String> times = new ArrayList<>();
        for (int m = 9 * 60 + 30; m <= 15 * 60; m++) {
            if (m <= 11 * 60 + 30 || m > 13 * 60) {
                times.add(String.format("%02d:%02d", m / 60, m % 60));
            }
        }
        String lastTrade = day.trades.isEmpty() ? "09:30" : day.trades.get(day.trades.size() - 1)[1].substring(0, 5);
        Table table = new Table(times.indexOf(lastTrade) + 1);
        double price = day.preClose;
        double amount = 0;
        long total = 0;
        int next = 0;
        for (String time : times.subList(0, times.indexOf(lastTrade) + 1)) {
            long volume = 0;
            for (; next < day.trades.size() && day.trades.get(next)[1].substring(0, 5).compareTo(time) <= 0; next++) {
                price = Double.parseDouble(day.trades.get(next)[2]);
                volume += Long.parseLong(day.trades.get(next)[3]);
                amount += price * Long.parseLong(day.trades.get(next)[3]);
            }
            total += volume;
            table.add(1, time).add(10, price(price)).add(16, price(total == 0 ? price : amount / total)).add(13, String.valueOf(volume));
        }
        return table;
    }

    private static String price(double value) {
        return String.format("%.2f", value);
    }

    static int sign(double value) {
        return value > 0.00001 ? 1 : value < -0.00001 ? -1 : 0;
    }

    private Table quote(Day day, String[] stock) {
        double pre = day.preClose;
        double last = day.last();
        double open = day.trades.isEmpty() ? pre : Double.parseDouble(day.trades.get(0)[2]);
        double high = last;
        double low = last;
        long volume = 0;
        long bought = 0;
        double amount = 0;
        for (String[] trade : day.trades) {
            double p = Double.parseDouble(trade[2]);
            long v = Long.parseLong(trade[3]);
            high = Math.max(high, p);
            low = Math.min(low, p);
            volume += v;
            amount += p * v;
            bought += "B".equals(trade[4]) ? v : 0;
        }
        boolean index = stock[2].equals("16") || stock[2].equals("32");
        String[] info = info(day.code);
        Table table = new Table(1).add(4, day.code).extra(4, day.code).add(55, stock[1]).add(2, stock[2]).add(6, price(pre))
                .add(7, price(open), sign(open - pre)).add(8, price(high), sign(high - pre)).add(9, price(low), sign(low - pre))
                .add(10, price(last), sign(last - pre)).add(34318, price(last - pre), sign(last - pre))
                .add(34315, String.format("%.2f%%", day.rate()), sign(last - pre)).add(13, String.valueOf(volume))
                .add(19, String.format("%.0f", amount)).add(14, String.valueOf(bought)).add(15, String.valueOf(volume - bought))
                .add(16, volume == 0 ? "--" : price(amount / volume)).add(34819, String.format("%.2f%%", (high - low) / pre * 100))
                .add(69, index ? "--" : price(pre * 1.1), 1).add(70, index ? "--" : price(pre * 0.9), -1).add(110, info[2]);
        industry(table, info[1]);
        return table;
    }

    /** The industry's average change rate and its leading stock, over the stocks of stockinfo.csv that have quotes. */
    private void industry(Table table, String industry) {
        double sum = 0;
        int count = 0;
        Day leader = null;
        for (String[] row : StandInServer.csv(data.resolve("stockinfo.csv"))) {
            Day day = row[1].equals(industry) ? day(row[0]) : null;
            if (day != null) {
                sum += day.rate();
                count++;
                leader = leader == null || day.rate() > leader.rate() ? day : leader;
            }
        }
        double rate = count == 0 ? 0 : sum / count;
        table.add(100, industry).add(101, String.format("%.2f%%", rate), sign(rate))
                .add(102, leader == null ? "--" : stocks.row(leader.code)[1])
                .add(103, leader == null ? "--" : String.format("%.2f%%", leader.rate()), leader == null ? 0 : sign(leader.rate()));
    }

    /** The indices (markets 16 and 32) that have quotes: name, last, change, rate. */
    private Table indices() {
        List<String[]> rows = new ArrayList<>();
        for (String[] stock : stocks.rows()) {
            if ((stock[2].equals("16") || stock[2].equals("32")) && day(stock[0]) != null) {
                rows.add(stock);
            }
        }
        Table table = new Table(rows.size());
        for (String[] stock : rows) {
            Day day = day(stock[0]);
            int sign = sign(day.last() - day.preClose);
            table.add(55, stock[1]).add(10, price(day.last()), sign).add(34318, price(day.last() - day.preClose), sign)
                    .add(34315, String.format("%.2f%%", day.rate()), sign);
        }
        return table;
    }

    /** A stock's fundamentals rows (f10.csv: code, type 0 title, name, value, detail): 200 type, 201 name, 202 value, 203 detail. */
    private Table f10(String code) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : StandInServer.csv(data.resolve("f10.csv"))) {
            if (row[0].equals(code)) {
                rows.add(row);
            }
        }
        Table table = new Table(rows.size());
        for (String[] row : rows) {
            table.add(200, row[1]).add(201, row[2]).add(202, row[3]).add(203, row[4]);
        }
        return table;
    }

    /** The five best bids (highest first) and asks (lowest first), summed by price. */
    private Table book(Day day) {
        Table table = new Table(1);
        for (String side : new String[] {"B", "S"}) {
            TreeMap<Double, Long> levels = new TreeMap<>();
            for (String[] order : StandInServer.csv(data.resolve("book.csv"))) {
                if (order[0].equals(day.code) && order[1].equals(side)) {
                    levels.merge(Double.parseDouble(order[2]), Long.parseLong(order[3]), Long::sum);
                }
            }
            List<Double> prices = new ArrayList<>("B".equals(side) ? levels.descendingKeySet() : levels.keySet());
            int base = "B".equals(side) ? 21 : 31;
            for (int i = 0; i < 5; i++) {
                boolean has = i < prices.size();
                table.add(base + i, has ? price(prices.get(i)) : "--", has ? sign(prices.get(i) - day.preClose) : 0)
                        .add(base + 100 + i, has ? String.valueOf(levels.get(prices.get(i))) : "--");
            }
        }
        return table;
    }

    private Table ticks(Day day) {
        Table table = new Table(day.trades.size());
        for (String[] trade : day.trades) {
            table.add(1, trade[1]).add(10, trade[2], sign(Double.parseDouble(trade[2]) - day.preClose))
                    .add(12, trade[3], "B".equals(trade[4]) ? 1 : -1);
        }
        return table;
    }
}
