package ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog;

public abstract class BottomDialogKeys {
    /**
     * Same string as FragmentTagNames.KEY; change both together.
     */
    public static String lazyClassKeyName = "ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.JuridicalListViewModel";
}
