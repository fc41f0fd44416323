// Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus
// (an ad service, not rebuilt): the status handed to the completion listener; no adapters exist.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
