/*
 * Translates ad lifecycle callbacks into numeric event codes on a single AdEventLogger. For the
 * request-stage callbacks it first hands the logger an update object built from the request or
 * response info. Construction itself logs code 2, plus 1101 when a RequestMarker is supplied. The
 * only mutable state is impressionReported, which makes the first onAdImpression log 7 and every
 * later one log 8. The click and impression handlers are synchronized on this instance, so that
 * flag is read and set under one lock.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzcbc;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class AdEventForwarder implements AdLoadListener, AdFailureListener, AdEventSink, RequestLifecycleListener, AdRequestListener, AdInteractionListener {
    @GuardedBy("this")
    public boolean impressionReported = false;
    public final AdEventLogger logger;

    public AdEventForwarder(AdEventLogger logger, @Nullable RequestMarker marker) {
        this.logger = logger;
        logger.logEvent(2);
        // Code 1101 is logged only when a marker is passed; the marker's contents are not read.
        if (marker != null) {
            logger.logEvent(1101);
        }
    }

    @Override
    public final synchronized void onAdClicked() {
        this.logger.logEvent(6);
    }

    @Override
    public final synchronized void onAdImpression() {
        // the first impression and any repeat are logged with different codes
        if (!this.impressionReported) {
            this.logger.logEvent(7);
            this.impressionReported = true;
            return;
        }
        this.logger.logEvent(8);
    }

    @Override
    public final void onRequestSkipped() {
        this.logger.logEvent(1109);
    }

    @Override
    public final void onCacheCheck(boolean z) {
        // z true logs 1107; z false logs 1108.
        this.logger.logEvent(true != z ? 1108 : 1107);
    }

    @Override
    public final void onRequestBuilt(AdRequestInfo requestInfo) {
        // The update goes to the logger before code 1103 is logged. onRequestSent and
        // onRequestStarted keep the same order.
        this.logger.applyUpdate(new RequestBuiltUpdate(requestInfo));
        this.logger.logEvent(1103);
    }

    @Override
    public final void onAdFailedToLoad(zze error) {
        // Error codes 1 to 7 each get their own event: 1 gives 101, 2 gives 102, 3 gives 5, 4
        // gives 103, 5 gives 104, 6 gives 105 and 7 gives 106. Any other code, including 0 or a
        // negative one, falls through to 4.
        int code = error.code;
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            if (code != 6) {
                                if (code != 7) {
                                    this.logger.logEvent(4);
                                    return;
                                } else {
                                    this.logger.logEvent(106);
                                    return;
                                }
                            }
                            this.logger.logEvent(105);
                            return;
                        }
                        this.logger.logEvent(104);
                        return;
                    }
                    this.logger.logEvent(103);
                    return;
                }
                this.logger.logEvent(5);
                return;
            }
            this.logger.logEvent(102);
            return;
        }
        this.logger.logEvent(101);
    }

    @Override
    public final void onAdLoaded() {
        this.logger.logEvent(3);
    }

    @Override
    public final void onPrefetchCheck(boolean z) {
        // z true logs 1105; z false logs 1106.
        this.logger.logEvent(true != z ? 1106 : 1105);
    }

    @Override
    public final void onRequestSent(AdRequestInfo requestInfo) {
        this.logger.applyUpdate(new RequestSentUpdate(requestInfo));
        this.logger.logEvent(1104);
    }

    @Override
    public final void onResponseReceived(AdResponseInfo responseInfo) {
        // Unlike the other request-stage callbacks, this one only applies the update and logs no
        // event code.
        this.logger.applyUpdate(new ResponseUpdate(responseInfo));
    }

    @Override
    public final void onRequestStarted(AdRequestInfo requestInfo) {
        this.logger.applyUpdate(new RequestStartedUpdate(requestInfo));
        this.logger.logEvent(1102);
    }

    @Override
    public final void onAdRequest(zzcbc zzcbc) {
    }
}
