package feedback.ui;

/**
 * Single callback receiving an OrganizationListViewModel.
 */
public interface ResultCallback {
    void onResult(OrganizationListViewModel organizationListViewModel);
}
