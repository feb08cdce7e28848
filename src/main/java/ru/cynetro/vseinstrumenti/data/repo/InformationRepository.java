/*
 * Fetches the information menu and individual information pages. fetchMenu maps the API Single
 * through unwrapMenu, which casts the wrapper's data to InformationMenu and emits only its menu
 * list. fetchPage maps through unwrapPage, which emits the InformationPage itself. Both mappings
 * cast, so an unexpected payload type ends the Single with an error.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.model.InformationMenu;
import ru.cynetro.vseinstrumenti.data.model.InformationPage;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;

public final class InformationRepository {

    private final ApiService api;

    public InformationRepository(ApiService apiService) {
        this.api = apiService;
    }

    public static InformationPage unwrapPage(ResponseWrapper responseWrapper) {
        return unwrapPage$lambda$2(responseWrapper);
    }

    public static List unwrapMenu(ResponseWrapper responseWrapper) {
        return unwrapMenu$lambda$0(responseWrapper);
    }

    private static final List unwrapMenu$lambda$0(ResponseWrapper responseWrapper) {
        // Unlike unwrapPage, this drops the wrapper's data object and keeps only its list. Missing
        // data gives a NullPointerException, which Single.map reports as an error.
        return ((InformationMenu) responseWrapper.getData()).getMenu();
    }

    private static final List fetchMenu$lambda$1(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (List) mapper.invoke(response);
    }

    private static final InformationPage unwrapPage$lambda$2(ResponseWrapper responseWrapper) {
        return (InformationPage) responseWrapper.getData();
    }

    private static final InformationPage fetchPage$lambda$3(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (InformationPage) mapper.invoke(response);
    }

    public final Single fetchMenu() {
        Single informationMenu = this.api.getInformationMenu();
        kotlin.jvm.functions.Function1 mapper = response -> unwrapMenu((ResponseWrapper) response);
        return informationMenu.map(response -> fetchMenu$lambda$1(mapper, response));
    }

    /**
     * pageCode goes to the API as is, and the emitted page is the wrapper data without changes.
     */
    public final Single fetchPage(String pageCode) {
        Single informationPage = this.api.getInformationPage(pageCode);
        kotlin.jvm.functions.Function1 mapper = response -> unwrapPage((ResponseWrapper) response);
        return informationPage.map(response -> fetchPage$lambda$3(mapper, response));
    }
}
