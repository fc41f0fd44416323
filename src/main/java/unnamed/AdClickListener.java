package unnamed;

/**
 * Told of an ad click.
 */
public interface AdClickListener {
    void onAdClicked();
}
