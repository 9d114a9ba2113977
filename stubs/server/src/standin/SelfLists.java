package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's self-selected stock lists, one per client id; a client that has none yet gets
 * the list in selfcodes.csv (codes on one line, by commas).
 */
class SelfLists {

    private final Path defaults;
    private final StockLists stocks;
    private final Map<String, List<String>> lists = new HashMap<>();

    SelfLists(Path defaults, StockLists stocks) {
        this.defaults = defaults;
        this.stocks = stocks;
    }

    synchronized void replace(String client, String codes) {
        lists.put(client, split(codes));
    }

    /** The TABLE body of a client's list: codes (4) and names (55). */
    synchronized String table(String client) {
        List<String> codes = lists.computeIfAbsent(client, c -> {
            try {
                return split(Files.readString(defaults).trim());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        StringBuilder names = new StringBuilder();
        for (String code : codes) {
            String name = stocks.name(code);
            names.append(names.length() > 0 ? "\t" : "").append(StandInServer.escape(name == null ? code : name));
        }
        return "rows=" + codes.size() + "\ncols=2\nids=4,55\nc4=" + String.join("\t", codes) + "\nc55=" + names + "\n";
    }

    private static List<String> split(String codes) {
        return codes == null || codes.isEmpty() ? List.of() : Arrays.asList(codes.split(","));
    }
}
