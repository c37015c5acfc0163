/*
 * Runs three independent demonstrations and prints each result: a Base64 encode and decode round
 * trip on UTF-8 bytes, two whitespace treatments of the same string, and a BigList that is filled
 * and then has a range removed.
 */
import com.tibco.util.Base64;
import com.tibco.util.StringUtilities;
import com.tibco.util.coll.BigList;

/** Calls a few of the library's jobs and prints what comes back. */
public class Example {
    public static void main(String[] args) throws Exception {
        byte[] data = "Proofs and algorithms".getBytes("UTF-8");
        String encoded = Base64.encode(data);
        System.out.println("Base64: " + encoded + " -> " + new String(Base64.decode(encoded), "UTF-8"));

        String raw = " a\tb\r\nc ";
        System.out.println("normalize: [" + StringUtilities.normalizeWhitespace(raw) + "]");
        System.out.println("collapse:  [" + StringUtilities.collapseWhitespace(raw) + "]");

        BigList list = new BigList(0, 4);
        for (int i = 0; i < 10; i++)
            list.add(0, "item" + i);
        // Inserting at 0 leaves item9 through item0 in reverse order; clearing positions 2 through
        // 7 leaves item9, item8, item1, item0, so indexOf(item0) gives 3.
        list.subList(2, 8).clear();
        System.out.println("BigList: " + list + ", indexOf(item0) = " + list.indexOf("item0"));
    }
}
