/*
 * Creates a new RequestDispatcher on every get call. It wires the dispatcher with the auth
 * service, response factory, storage, clock, logger and callback registry read from six providers
 * at that moment. Each get asks every provider again, so whether dispatchers share these
 * collaborators is decided by the providers. A provider that returns the wrong type fails in get
 * with ClassCastException.
 */
package unnamed;

public final class RequestDispatcherFactory implements InstanceFactory {
    public final InstanceProvider authServiceProvider;
    public final InstanceProvider responseFactoryProvider;
    public final InstanceProvider storageProvider;
    public final InstanceProvider clockProvider;
    public final InstanceProvider loggerProvider;
    public final InstanceProvider callbackRegistryProvider;

    public RequestDispatcherFactory(InstanceProvider authServiceProvider, InstanceProvider responseFactoryProvider, InstanceProvider storageProvider, InstanceProvider clockProvider, InstanceProvider loggerProvider, InstanceProvider callbackRegistryProvider) {
        this.authServiceProvider = authServiceProvider;
        this.responseFactoryProvider = responseFactoryProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
        this.callbackRegistryProvider = callbackRegistryProvider;
    }

    @Override
    public final Object get() {
        return new RequestDispatcher((AuthService) this.authServiceProvider.get(), (ResponseFactory) this.responseFactoryProvider.get(), (RequestStorage) this.storageProvider.get(), (RequestClock) this.clockProvider.get(), (RequestLogger) this.loggerProvider.get(), (CallbackRegistry) this.callbackRegistryProvider.get());
    }
}
