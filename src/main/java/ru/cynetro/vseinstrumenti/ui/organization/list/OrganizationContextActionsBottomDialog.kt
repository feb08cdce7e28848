/*
 * Shows a bottom dialog of four tappable sections, each of which runs one action on a single
 * organization and then dismisses the dialog. The owner creates it with newInstance and then calls
 * setOnActionsListener to bind the organization and four callbacks into an ActionsListener. The
 * click handlers set up in onViewCreated call through that listener. If no listener was set, a tap
 * only dismisses the dialog.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LinearSectionsBinding
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson

class OrganizationContextActionsBottomDialog : Hilt_OrganizationContextActionsBottomDialog() {

    companion object {

        fun newInstance(): OrganizationContextActionsBottomDialog {
            return OrganizationContextActionsBottomDialog()
        }
    }

    internal interface ActionsListener {
        fun onRemove()
        fun onSelect()
        fun onEdit()
        fun onShowInfo()
    }

    private var viewBinding: LinearSectionsBinding? = null
    /**
     * Throws IllegalArgumentException when read before onCreateView or after onDestroyView.
     */
    private val binding get() = requireNotNull(viewBinding)

    private var actionsListener: ActionsListener? = null

    private fun setupLayout() {
        // Sections map to actions in order: first shows info, second edits, third selects, fourth
        // removes. Each callback runs before dismiss.
        binding.firstSection.setOnClickListener {
            actionsListener?.onShowInfo()
            dismiss()
        }
        binding.secondSection.setOnClickListener {
            actionsListener?.onEdit()
            dismiss()
        }
        binding.thirdSection.setOnClickListener {
            actionsListener?.onSelect()
            dismiss()
        }
        binding.fourthSection.setOnClickListener {
            actionsListener?.onRemove()
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = LinearSectionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the dialog keeps no views after they are destroyed.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLayout()
    }

    /**
     * Each call replaces the previous listener. The captured juridicalPerson is passed to
     * whichever callback fires, so the callers need not remember which organization was chosen.
     */
    fun setOnActionsListener(
        juridicalPerson: JuridicalPerson,
        showInfoCallback: (JuridicalPerson) -> Unit,
        editCallback: (JuridicalPerson) -> Unit,
        selectCallback: (JuridicalPerson) -> Unit,
        removeCallback: (JuridicalPerson) -> Unit
    ) {
        actionsListener = object : ActionsListener {
            override fun onShowInfo() {
                showInfoCallback(juridicalPerson)
            }

            override fun onEdit() {
                editCallback(juridicalPerson)
            }

            override fun onSelect() {
                selectCallback(juridicalPerson)
            }

            override fun onRemove() {
                removeCallback(juridicalPerson)
            }

        }
    }

}
