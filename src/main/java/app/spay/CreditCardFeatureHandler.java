package app.spay;

/**
 * isEnabled returns Object, so callers must cast. The handlers in this package return
 * Boolean.TRUE.
 */
public interface CreditCardFeatureHandler {

    /**
     * Обрабатываем фичу для карты
     */
    void onAction(CardItem card);

    /**
     * Состояние фичи. Включена или нет
     * @param config данные необходимые для фичи
     */
    Object isEnabled(FeatureConfig config);
}
