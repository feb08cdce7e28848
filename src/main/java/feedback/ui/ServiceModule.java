package feedback.ui;

/**
 * Declares no fields or methods; ServiceFactory and SessionFactory2 receive it.
 */
public final class ServiceModule {}
