package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * What to bind to and how: the intent for the service and the bind flags.
 */
public interface ServiceBindingConfig {
    Intent toIntent(Context context);

    int getBindFlags();
}
