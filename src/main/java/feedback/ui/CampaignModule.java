package feedback.ui;

/**
 * Declares no fields or methods; the campaign session's factories receive it.
 */
public final class CampaignModule {}
