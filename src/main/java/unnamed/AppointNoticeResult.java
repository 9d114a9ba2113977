/*
 * Parses a TEXT reply body into an id, a title and content; the frame and page fields come from
 * ResultPacket.
 */
package unnamed;

/**
 * A text reply: a notice id, title and content, and the frame, page and instance it answers.
 */
public class AppointNoticeResult extends ResultPacket {

    private int id;
    private String title;
    private String content;

    /** Reads a TEXT record body: id=, title=, content= lines. */
    static AppointNoticeResult parse(String body) {
        AppointNoticeResult result = new AppointNoticeResult();
        for (String line : body.split("\n")) {
            // The value is everything after the first '=', unescaped; a line with no '=' is kept
            // whole but matches no key and is dropped.
            String value = HttpTransport.unescape(line.substring(line.indexOf('=') + 1));
            if (line.startsWith("id=")) {
                // A non-numeric id throws NumberFormatException; when a key repeats, its last line
                // wins.
                result.id = Integer.parseInt(value);
            } else if (line.startsWith("title=")) {
                result.title = value;
            } else if (line.startsWith("content=")) {
                result.content = value;
            }
        }
        return result;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getCode() {
        // "0" when the body had no id line.
        return String.valueOf(id);
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getText() {
        return content;
    }

    @Override
    public String getContent() {
        return content;
    }

    public String getMessage() {
        return content;
    }

    public int getFrameId() {
        return frameId;
    }

    public int getPageId() {
        return pageId;
    }

}
