package unnamed;

/**
 * One stage of loading an ad component.
 */
public interface AdLoadStage {
    PendingResult load(LoadRequest request, ComponentSource source, Object previous);

    Object getLoadedComponent();
}
