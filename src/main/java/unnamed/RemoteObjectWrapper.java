package unnamed;

import android.os.IInterface;

/**
 * An object handed across a binder call.
 */
public interface RemoteObjectWrapper extends IInterface {
}
