package standin;

import java.nio.charset.Charset;
import java.nio.file.Path;
import java.util.Map;

/**
 * The stand-in's self-list column sets of the PC client, per user, from pcsync.csv (user id,
 * version, column names by "|"), answered as the GBK XML of the cc_query_zxgth query.
 */
class PcSync {

    private final Path file;

    PcSync(Path file) {
        this.file = file;
    }

    /** The user's column set with its version, or return code -1 for a user with none. */
    byte[] reply(Map<String, String> query) {
        String item = "";
        String code = "-1";
        for (String[] cells : StandInServer.csv(file)) {
            if (cells[0].equals(query.get("userid"))) {
                code = "0";
                item = "<item version=\"" + cells[1] + "\">" + cells[2] + "</item>";
            }
        }
        String xml = "<?xml version=\"1.0\" encoding=\"GBK\"?><cc_query_zxgth><ret code=\"" + code + "\"/>" + item + "</cc_query_zxgth>";
        return xml.getBytes(Charset.forName("GBK"));
    }
}
