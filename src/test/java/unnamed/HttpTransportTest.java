/*
 * Checks that HttpTransport.parse splits a byte buffer holding several concatenated records into
 * one reply object per record, in order, and that malformed input fails. record writes each header
 * with the body's byte count, the first test joins a table record and an error record into one
 * buffer, and the assertions read the typed replies back by index.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class HttpTransportTest {

    /**
     * The length field is the UTF-8 byte count, not the char count, so a body with multi-byte
     * characters checks that parse splits by bytes; each Chinese character here adds three to the
     * count.
     */
    private static byte[] record(String kind, String body) {
        return ("@" + kind + " 7 9000 8000 " + body.getBytes(StandardCharsets.UTF_8).length + "\n" + body).getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void recordsAreSplitByLengthAndTheirValuesUnescaped() throws IOException {
        byte[] table = record("TABLE", "rows=2\ncols=1\nc55=浦发\\t银行\t万科\\\\A\nx34066=I:12\nx34068=L:5000000000\n");
        byte[] error = record("ERR", "id=3026\n");
        byte[] both = new byte[table.length + error.length];
        System.arraycopy(table, 0, both, 0, table.length);
        System.arraycopy(error, 0, both, table.length, error.length);

        List<DataStruct> replies = HttpTransport.parse(both);
        FundDataMessage message = (FundDataMessage) replies.get(0);
        assertEquals(7, message.getInstanceId());
        // In the Java source, the first value holds a backslash and a t, and the second holds two
        // backslashes. After unescaping they become a real tab and a single backslash, while the
        // unescaped tab between them still separates the two values.
        assertArrayEquals(new String[] {"浦发\t银行", "万科\\A"}, message.getData(55));
        assertEquals(12, message.getExtData(34066));
        assertEquals(5000000000L, message.getExtData(34068));
        assertEquals(3026, ((ErrorStruct) replies.get(1)).getId());
    }

    @Test
    public void aBrokenReplyIsAFailure() {
        // Input without the leading @ and byte length must be rejected with IOException rather
        // than yielding records.
        assertThrows(IOException.class, () -> HttpTransport.parse("TABLE 7\nrows=0".getBytes(StandardCharsets.UTF_8)));
    }
}
