package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in's market lists (frame 2220), computed from the quotes: page 1 the indices, the
 * sectors (each industry of stockinfo.csv, coded "BK" and its name) and the stocks by change
 * rate; 2 the futures (market 146); 3 the stocks by the money-flow column "sort" asks; 4 a
 * sector's constituents; 5 their money flow; 6 the money flow of a stock's industry.
 *
 * Columns: 4 code, 55 name, 2 market, 10 last, 34818 change rate and 34821 change (signed),
 * 34313 DDE net volume (bought less sold, of the volume, %), 34370 big buys and 34371 big sells
 * (the amount of the buying and selling trades, in 10,000s), 3240 main net inflow (their
 * difference).
 */
class Lists {

    private final Quotes quotes;
    private final StockLists stocks;

    Lists(Quotes quotes, StockLists stocks) {
        this.quotes = quotes;
        this.stocks = stocks;
    }

    byte[] reply(StandInServer.Request r) {
        String page = r.query.get("p");
        String code = r.payload.getOrDefault("stockcode", "");
        List<String[]> rows = new ArrayList<>();
        for (String[] stock : stocks.rows()) {
            String industry = industry(stock[0]);
            boolean share = stock[2].equals("17") || stock[2].equals("33");
            boolean wanted = switch (page) {
                case "1", "3" -> share;
                case "2" -> stock[2].equals("146");
                case "4", "5" -> share && ("BK" + industry).equals(code);
                default -> share && !industry.isEmpty() && industry.equals(industry(code));
            };
            if (wanted && quotes.day(stock[0]) != null) {
                rows.add(stock);
            }
        }
        int sort = Integer.parseInt(r.payload.getOrDefault("sort", "34818"));
        rows.sort(Comparator.comparingDouble(stock -> -value(quotes.day(stock[0]), sort)));
        if ("1".equals(page)) {
            List<String[]> all = indices();
            all.addAll(sectors());
            all.addAll(rows);
            rows = all;
        }
        Table table = new Table(rows.size());
        for (String[] stock : rows) {
            Quotes.Day day = quotes.day(stock[0]);
            table.add(4, stock[0]).add(55, stock[1]).add(2, stock[2]);
            if (day == null) {
                for (int id : new int[] {10, 34818, 34821, 34313, 3240, 34370, 34371}) {
                    table.add(id, "--", 0);
                }
                continue;
            }
            int sign = Quotes.sign(day.last() - day.preClose);
            table.add(10, String.format("%.2f", day.last()), sign).add(34818, String.format("%+.2f%%", day.rate()), sign)
                    .add(34821, String.format("%+.2f", day.last() - day.preClose), sign);
            for (int id : new int[] {34313, 3240, 34370, 34371}) {
                double v = value(day, id);
                table.add(id, String.format(id == 34313 ? "%+.2f%%" : "%+.2f", v), Quotes.sign(v));
            }
        }
        return r.record("TABLE", table.body());
    }

    private String industry(String code) {
        for (String[] row : StandInServer.csv(quotes.data.resolve("stockinfo.csv"))) {
            if (row[0].equals(code)) {
                return row[1];
            }
        }
        return "";
    }

    /** The indices (markets 16 and 32) that have quotes, which the market list shows first. */
    private List<String[]> indices() {
        List<String[]> indices = new ArrayList<>();
        for (String[] stock : stocks.rows()) {
            if ((stock[2].equals("16") || stock[2].equals("32")) && quotes.day(stock[0]) != null) {
                indices.add(stock);
            }
        }
        return indices;
    }

    /** The sectors, without quotes of their own. */
    private List<String[]> sectors() {
        List<String[]> sectors = new ArrayList<>();
        for (String[] row : StandInServer.csv(quotes.data.resolve("stockinfo.csv"))) {
            if (!row[1].equals("指数") && sectors.stream().noneMatch(s -> s[0].equals("BK" + row[1]))) {
                sectors.add(new String[] {"BK" + row[1], row[1] + "板块", "BK"});
            }
        }
        return sectors;
    }

    /** A column's value for a stock's day. */
    private static double value(Quotes.Day day, int id) {
        double bought = 0;
        double sold = 0;
        long volume = 0;
        long boughtVolume = 0;
        for (String[] trade : day.trades) {
            double amount = Double.parseDouble(trade[2]) * Long.parseLong(trade[3]) / 10000;
            boolean buy = "B".equals(trade[4]);
            bought += buy ? amount : 0;
            sold += buy ? 0 : amount;
            volume += Long.parseLong(trade[3]);
            boughtVolume += buy ? Long.parseLong(trade[3]) : 0;
        }
        return switch (id) {
            case 34313 -> volume == 0 ? 0 : (2.0 * boughtVolume - volume) / volume * 100;
            case 3240 -> bought - sold;
            case 34370 -> bought;
            case 34371 -> sold;
            default -> day.rate();
        };
    }
}
