package ru.evtatia.sdk.kassa.payments.di.component;

import c8.c_2;
import c8.d_2;
import c8.e_2;
import c8.k_2;

import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberpayInteractorFactory;
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberpayRepositoryImpl;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpInteractorFactory;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpRepositoryImpl;
import ru.evtatia.sdk.kassa.payments.di.module.SberpayBaseModule;
import ru.evtatia.sdk.kassa.payments.di.module.SberpayStateMapperModule;
import ru.evtatia.sdk.kassa.payments.di.module.SbpInteractorModule;
import ru.evtatia.sdk.kassa.payments.di.module.SbpModule;
import ru.evtatia.sdk.kassa.payments.di.module.SbpStateMapperModule;
import ru.evtatia.sdk.kassa.payments.di.module.BankListModule;
import ru.evtatia.sdk.kassa.payments.di.module.BankListViewModelModule;
import ru.evtatia.sdk.kassa.payments.di.module.BankListInteractorModule;
import ru.evtatia.sdk.kassa.payments.di.module.BankListRepositoryModule;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.BankListModelImpl;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.BankListPresenterImpl;

/**
 * Builds the SBP, SberPay and bank list dependencies from the root component's providers. The
 * three chains share nothing but rootComponent fields, so each can be edited on its own.
 */
public final class SbpComponent {

    public final TestComponent rootComponent;
    public final d_2 sbpProvider;
    public final d_2 sberpayProvider;
    public final k_2 bankListViewModel;
    public final d_2 sbpBankListProvider;

    public SbpComponent(
            TestComponent rootComponent,
            BankListModule bankListModule,
            SbpModule sbpModule) {
        this.rootComponent = rootComponent;

        // Each payment chain runs interactor, state mapper, repository implementation, then the
        // factory kept as a field. Each step takes the one before it.
        k_2 sbpInteractor = c_2.d(new SbpInteractorModule(sbpModule, rootComponent.dataProvider));
        k_2 sbpRepository = c_2.d(new SbpStateMapperModule(sbpModule, sbpInteractor));
        SbpRepositoryImpl sbpActor = new SbpRepositoryImpl(sbpRepository);
        sbpProvider = e_2.a(new SbpInteractorFactory(sbpActor));

        // The SberPay chain is built from the same sbpModule as the SBP chain; no separate module
        // is passed in.
        k_2 sberpayInteractor = c_2.d(new SberpayBaseModule(sbpModule, rootComponent.dataProvider));
        k_2 sberpayRepository = c_2.d(new SberpayStateMapperModule(sbpModule, sberpayInteractor));
        SberpayRepositoryImpl sberpayActor = new SberpayRepositoryImpl(sberpayRepository);
        sberpayProvider = e_2.a(new SberpayInteractorFactory(sberpayActor));

        // Bank list chain order: repository, interactor, view model, presenter, model. Only
        // bankListViewModel and the final model are kept as fields; the rest stay local.
        k_2 bankListRepository = c_2.d(new BankListRepositoryModule(bankListModule, rootComponent.walletProvider, rootComponent.loggerProvider, rootComponent.sbpUiProvider));
        k_2 bankListInteractor = c_2.d(new BankListInteractorModule(bankListModule, bankListRepository, rootComponent.dataProvider));
        bankListViewModel = c_2.d(new BankListViewModelModule(bankListModule, bankListInteractor));
        BankListPresenterImpl bankListPresenter = new BankListPresenterImpl(rootComponent.storageProvider, bankListViewModel);
        sbpBankListProvider = e_2.a(new BankListModelImpl(bankListPresenter));
    }
}
