package unnamed;

import java.util.Vector;

/**
 * String helpers missing from CLDC.
 */
public class StringUtil {

    /**
     * Splits text at every occurrence of separator (taken literally). Trailing empty parts are
     * dropped. Returns null for null text.
     */
    public static String[] split(String text, String separator) {
        // A limit of 0 drops trailing empty parts: "a b  " split at " " gives ["a", "b"].
        return split(text, separator, 0);
    }

    /**
     * Splits text at separator (taken literally). A positive limit gives at most limit parts, the
     * last one holding the rest of the text; a limit of 0 drops trailing empty parts; a negative
     * limit keeps every part. Returns null for null text.
     */
    public static String[] split(String text, String separator, int limit) {
        if (text == null) {
            return null;
        }
        // An empty separator would match at the same index forever, so the text comes back whole.
        if (separator == null || separator.length() == 0) {
            return new String[] { text };
        }
        Vector parts = new Vector();
        int start = 0;
        int index;
        // With a positive limit, the loop stops at limit - 1 parts so the last part holds the
        // rest. For example, "a,b,c" with limit 2 gives ["a", "b,c"].
        while ((limit <= 0 || parts.size() < limit - 1)
                && (index = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, index));
            start = index + separator.length();
        }
        // This covers no separator found, or limit 1. The text is returned whole, even when empty,
        // and trailing empties are never dropped here.
        if (parts.size() == 0) {
            return new String[] { text };
        }
        parts.addElement(text.substring(start));
        int count = parts.size();
        if (limit == 0) {
            // This can drop every part: ",," split at "," with limit 0 gives an empty array.
            while (count > 0 && ((String) parts.elementAt(count - 1)).length() == 0) {
                count--;
            }
        }
        String[] result = new String[count];
        for (int i = 0; i < count; i++) {
            result[i] = (String) parts.elementAt(i);
        }
        return result;
    }

    /**
     * Splits text into lines at '\n'.
     */
    public static String[] splitLines(String text) {
        return split(text, "\n");
    }

    /**
     * The space-separated entries of the "video.snapshot.encodings" system property; an empty
     * array when the property is missing or empty.
     */
    public static String[] getSnapshotEncodings() {
        String property = System.getProperty("video.snapshot.encodings");
        if (property == null || property.trim().length() == 0) {
            return new String[0];
        }
        // The negative limit keeps the empty parts left by repeated spaces; the loops below skip
        // them.
        String[] parts = split(property.trim(), " ", -1);
        // The first pass counts the non-empty entries so that the result array can be sized
        // exactly.
        int count = 0;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() > 0) {
                count++;
            }
        }
        String[] result = new String[count];
        count = 0;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() > 0) {
                result[count++] = parts[i];
            }
        }
        return result;
    }

    /**
     * The links of a message: the sender's page (viewme), a reply to the post (replyto) and,
     * when it may be deleted, its deletion (delme); then a link for each web address ("http://",
     * a "wap" link), feed address ("rss://", an "rss" link) and photo ("openphoto:mediaId", an
     * "openphoto" link to that media) in the text.
     */
    public static LinkAction[] buildMessage(Object context, String sender, String text, String postId,
            long time, boolean deletable, boolean quoted) {
        Strings texts = Strings.getInstance();
        Vector links = new Vector();
        // The order is fixed: viewme first, replyto second, delme only when deletable, and then
        // the links from the text.
        links.addElement(new LinkAction("viewme", new StringBuffer(texts.pageOwnerLabel).append(" ").append(sender).toString(), sender));
        LinkAction reply = new LinkAction("replyto", texts.replyLabel, sender);
        reply.postId = postId;
        links.addElement(reply);
        if (deletable) {
            LinkAction delete = new LinkAction("delme", texts.deleteLabel, sender);
            delete.postId = postId;
            links.addElement(delete);
        }
        // Null text counts as empty, so only the fixed links are built.
        String[] words = split(text == null ? "" : text, " ");
        for (int i = 0; words != null && i < words.length; i++) {
            if (words[i].startsWith("http://")) {
                links.addElement(new LinkAction("wap", words[i], words[i]));
            } else if (words[i].startsWith("rss://")) {
                links.addElement(new LinkAction("rss", words[i], words[i]));
            } else if (words[i].startsWith("openphoto:") && words[i].length() > 10) {
                String mediaId = words[i].substring(10);
                LinkAction photo = new LinkAction("openphoto", texts.openPhotoLabel, mediaId);
                photo.media = new MediaRef();
                photo.media.id = mediaId;
                photo.media.name = mediaId;
                links.addElement(photo);
            }
        }
        LinkAction[] result = new LinkAction[links.size()];
        links.copyInto(result);
        return result;
    }
}
