package unnamed;

public final class RequestDispatcherFactory implements InstanceFactory {
    public final InstanceProvider contextProvider;
    public final InstanceProvider queueProvider;
    public final InstanceProvider cacheProvider;
    public final InstanceProvider signalsProvider;
    public final InstanceProvider runnerProvider;
    public final InstanceProvider logProvider;

    public RequestDispatcherFactory(InstanceProvider contextProvider, InstanceProvider queueProvider, InstanceProvider cacheProvider, InstanceProvider signalsProvider, InstanceProvider runnerProvider, InstanceProvider logProvider) {
        this.contextProvider = contextProvider;
        this.queueProvider = queueProvider;
        this.cacheProvider = cacheProvider;
        this.signalsProvider = signalsProvider;
        this.runnerProvider = runnerProvider;
        this.logProvider = logProvider;
    }

    @Override
    public final Object get() {
        return new RequestDispatcher((AuthService) this.contextProvider.get(), (ResponseFactory) this.queueProvider.get(), (RequestStorage) this.cacheProvider.get(), (RequestClock) this.signalsProvider.get(), (RequestLogger) this.runnerProvider.get(), (CallbackRegistry) this.logProvider.get());
    }
}
