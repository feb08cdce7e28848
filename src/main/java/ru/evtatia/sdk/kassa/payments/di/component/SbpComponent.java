/*
 * Builds three chains on top of TestComponent's providers and exposes the end of each as an
 * InstanceFactory field: an SbpInteractorFactory, a SberpayInteractorFactory and a
 * BankListModelImpl. In each chain, DoubleCheck-wrapped module providers feed one another. The
 * final plain object is created eagerly in the constructor, so its InstanceFactory returns that
 * one object on every get.
 */
package ru.evtatia.sdk.kassa.payments.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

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

public final class SbpComponent {

    public final TestComponent rootComponent;
    public final Factory sbpProvider;
    public final Factory sberpayProvider;
    public final Provider bankListViewModel;
    public final Factory sbpBankListProvider;

    public SbpComponent(
            TestComponent rootComponent,
            BankListModule bankListModule,
            SbpModule sbpModule) {
        this.rootComponent = rootComponent;

        // SbpInteractorModule's provider feeds SbpStateMapperModule's provider, which
        // SbpRepositoryImpl wraps. The SBP and Sberpay chains both take the same SbpModule and
        // rootComponent.dataProvider.
        Provider sbpInteractor = DoubleCheck.provider(new SbpInteractorModule(sbpModule, rootComponent.dataProvider));
        Provider sbpRepository = DoubleCheck.provider(new SbpStateMapperModule(sbpModule, sbpInteractor));
        SbpRepositoryImpl sbpActor = new SbpRepositoryImpl(sbpRepository);
        sbpProvider = InstanceFactory.create(new SbpInteractorFactory(sbpActor));

        // Same shape as the chain above, using the Sberpay classes but still the SbpModule
        // instance.
        Provider sberpayInteractor = DoubleCheck.provider(new SberpayBaseModule(sbpModule, rootComponent.dataProvider));
        Provider sberpayRepository = DoubleCheck.provider(new SberpayStateMapperModule(sbpModule, sberpayInteractor));
        SberpayRepositoryImpl sberpayActor = new SberpayRepositoryImpl(sberpayRepository);
        sberpayProvider = InstanceFactory.create(new SberpayInteractorFactory(sberpayActor));

        // The repository takes the wallet, logger and sbpUi providers from rootComponent. The
        // interactor adds dataProvider, and the view model takes only the interactor.
        Provider bankListRepository = DoubleCheck.provider(new BankListRepositoryModule(bankListModule, rootComponent.walletProvider, rootComponent.loggerProvider, rootComponent.sbpUiProvider));
        Provider bankListInteractor = DoubleCheck.provider(new BankListInteractorModule(bankListModule, bankListRepository, rootComponent.dataProvider));
        bankListViewModel = DoubleCheck.provider(new BankListViewModelModule(bankListModule, bankListInteractor));
        // bankListViewModel is also kept as a public field, so the presenter and any outside
        // reader get the same DoubleCheck-cached view model.
        BankListPresenterImpl bankListPresenter = new BankListPresenterImpl(rootComponent.storageProvider, bankListViewModel);
        sbpBankListProvider = InstanceFactory.create(new BankListModelImpl(bankListPresenter));
    }
}
