/*
 * Shows a bottom sheet where the user picks a sort field, a sort direction and whether to save the
 * order. Tapping proceed publishes one SortEvent on RxBus and closes the sheet. The view binding
 * is created in onCreateView, used by the click listener set in onViewCreated, and cleared in
 * onDestroyView, so it may only be read between those calls.
 */
package com.welvetia.dayscounter.ui.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvetia.dayscounter.data.enums.SortObject
import com.welvetia.dayscounter.data.enums.SortType
import com.welvetia.dayscounter.databinding.FragmentSortBottomBinding
import com.welvetia.dayscounter.event.SortEvent
import com.welvetia.dayscounter.utils.RxBus

class SortBottomSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentSortBottomBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSortBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            materialbuttonSortProceed.setOnClickListener {

                // If no toggle is checked or the id is unknown, the result falls back to TITLE,
                // the same as choosing title.
                val selectedSortObject = if (singleselecttogglegroupSortGroup.checkedId == labeltoggleSortTitle.id) {
                    SortObject.TITLE
                } else if (singleselecttogglegroupSortGroup.checkedId == labeltoggleSortEndDate.id) {
                    SortObject.END_DATE
                } else {
                    SortObject.TITLE
                }

                // Anything other than the ascending button being checked, including nothing
                // checked, gives DESC.
                val selectedSortType = if (radiogroupSortGroup.checkedRadioButtonId == materialradiobuttonSortAscending.id) {
                    SortType.ASC
                } else {
                    SortType.DESC
                }

                RxBus.publish(SortEvent(selectedSortType, selectedSortObject, materialcheckboxSortSavesortorder.isChecked))
                dismiss()
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so keeping the binding would keep the destroyed view
        // hierarchy referenced.
        _binding = null
    }

    companion object {
        private const val TAG = "SortBottomSheet"

        @JvmStatic
        fun newInstance(): SortBottomSheet {
            // The arguments bundle is empty because the sheet takes no input.
            val args = Bundle()

            val fragment = SortBottomSheet()
            fragment.arguments = args
            return fragment
        }

        const val FRAGMENT_TAG = TAG
    }
}
