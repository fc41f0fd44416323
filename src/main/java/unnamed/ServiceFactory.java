package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ServiceFactory extends com.google.android.gms.common.api.uzasuzah.uzasuzah_2 {
    @Override
    public final com.google.android.gms.common.api.uzasuzah.lotkpllothkpl uzasuzah(Context context, Looper looper, ClientConfig clientConfig, Object obj, ConnectionListener connectionListener, ConnectionFailureListener connectionFailureListener) {
        com.google.android.gms.common.api.uzasuzah.kplkplkplkpl.shhkplkpl options = (com.google.android.gms.common.api.uzasuzah.kplkplkplkpl.shhkplkpl) obj;
        return new SlotServiceClient(context, looper, clientConfig, connectionListener, connectionFailureListener);
    }
}
