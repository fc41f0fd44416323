package unnamed;

/**
 * Told of an ad click.
 */
public interface AdInteractionListener {
    void onAdClicked();
}
