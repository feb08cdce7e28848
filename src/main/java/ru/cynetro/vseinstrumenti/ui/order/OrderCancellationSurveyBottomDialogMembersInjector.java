/*
 * Writes the error mapper and the ViewModel factory straight into the survey dialog's fields, so
 * both fields must stay visible within this package. Each method sets one field and checks
 * nothing.
 */
package ru.cynetro.vseinstrumenti.ui.order;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

import app.mvvm.ErrorMapper;

public abstract class OrderCancellationSurveyBottomDialogMembersInjector implements MembersInjector {
    public static void injectErrorParser(OrderCancellationSurveyBottomDialog instance, ErrorMapper errorParser) {
        instance.errorParser = errorParser;
    }

    public static void injectViewModelFactory(OrderCancellationSurveyBottomDialog instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
