/*
 * Holds one mutable cursor; neither constructor sets it.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
    }

    @SuppressWarnings("unused")
    public CursorHolder(CursorHolderToken token) {
    }
}
