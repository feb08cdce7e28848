package app.spay;

/**
 * Raw users get isEnabled as Object, so they must cast. The handlers in this package return
 * Boolean.TRUE.
 */
public interface CreditCardFeatureHandler<T> {

    /**
     * Обрабатываем фичу для карты
     */
    void handleEvent(FeatureEvent event);

    /**
     * Состояние фичи. Включена или нет
     * @param key данные необходимые для фичи
     */
    T isEnabled(FeatureKey key);
}
