package unnamed;

import java.util.ArrayList;

/**
 * A repeated field of a GeneratedRecord message.
 */
public final class LiteRecordList extends ArrayList<Object> {
}
