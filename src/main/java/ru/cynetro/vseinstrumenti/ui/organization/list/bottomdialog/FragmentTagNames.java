package ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog;

public abstract class FragmentTagNames {
    /**
     * The juridical list view model's class name, the key of its entry in the view model map.
     */
    public static String KEY = "ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.JuridicalListViewModel";
}
