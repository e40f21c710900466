/*
 * Shows completed events in a grid the user can reorder by dragging, loading them from the
 * repository off the main thread and reloading whenever an EventChange arrives on RxBus. Card taps
 * and drag swaps go to the externally set commonImpl, which receives the adapter's current order.
 * SortEvent messages re-sort the adapter and pass the result to commonImpl only when the event
 * sets persistSort. HomeCardEvent reapplies the span count and rebinds every item. setUpUI runs
 * before loading and observing because both use the adapter, and all subscriptions share one
 * CompositeDisposable cleared with the view.
 */
package com.welvetia.dayscounter.ui.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.welvetia.dayscounter.data.enums.SortObject
import com.welvetia.dayscounter.data.enums.SortType
import com.welvetia.dayscounter.data.model.Event
import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.welvetia.dayscounter.data.repository.EventRepository
import com.welvetia.dayscounter.databinding.FragmentCompleteBinding
import com.welvetia.dayscounter.event.EventChange
import com.welvetia.dayscounter.event.HomeCardEvent
import com.welvetia.dayscounter.event.SortEvent
import com.welvetia.dayscounter.helper.OnStartDragListener
import com.welvetia.dayscounter.helper.SimpleItemTouchHelperCallback
import com.welvetia.dayscounter.ui.main.adapter.EventAdapter
import com.welvetia.dayscounter.ui.main.common.CommonImpl
import com.welvetia.dayscounter.ui.main.common.SortListener
import com.welvetia.dayscounter.utils.RxBus
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class CompleteFragment : Hilt_CompleteFragment(), OnStartDragListener {

    companion object {

        /**
         * The sort observer looks the fragment up by this tag, so the host must add it under
         * exactly this value or sort events are ignored.
         */
        const val FRAGMENT_TAG = "CompleteFragment"
        private const val TAG = FRAGMENT_TAG

        @JvmStatic
        fun newInstance(): CompleteFragment {
            return CompleteFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private var _binding: FragmentCompleteBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; reading it while
     * _binding is null throws.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in setUpUI, so the loading and observer code must not run before it.
     */
    private lateinit var adapter: EventAdapter
    /**
     * Set by the host; while it is null, taps and reorderings are silently dropped through the
     * safe calls below.
     */
    var commonImpl: CommonImpl? = null
    private var mItemTouchHelper: ItemTouchHelper? = null

    @Inject
    lateinit var eventRepository: EventRepository

    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        initEvents()
        setUpObservers()
    }

    private fun setUpUI() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        adapter = EventAdapter(
            ArrayList(),
            PreferencesHelper.customPreference(requireContext()),
            makeAdapterListener()
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        // The callback receives the adapter so drag gestures move items inside it, and onStartDrag
        // later starts drags through this helper.
        val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(adapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper!!.attachToRecyclerView(binding.recyclerView)
    }

    private fun makeAdapterListener(): EventAdapter.Listener {
        return object : EventAdapter.Listener {
            override fun onClickCard(event: Event) {
                commonImpl?.onClickCard(event)
            }

            /**
             * After a drag swap, the whole current order is handed over rather than just the two
             * moved cards.
             */
            override fun onSwappedCards() {
                commonImpl?.updateSortIndex(adapter.currentEvents)
            }
        }
    }

    /**
     * Each call adds another disposable to the composite, so every EventChange reload stays
     * tracked until the view is destroyed. An error is only logged and leaves the list as it was.
     */
    private fun initEvents() {
        val disposable = eventRepository.getCompletedEventsDesc()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Timber.e(it)
            }, onSuccess = {
                adapter.notifyOnItemsChanged(it)
            })
        compositeDisposable.add(disposable)
    }

    private fun sortAdapter(sortObject: SortObject, sortType: SortType, saveSortOrder: Boolean) {
        adapter.sort(sortObject, sortType, makeSortListener(saveSortOrder))
    }

    /**
     * With persistSort false, the sort changes only what is displayed and nothing is sent to
     * commonImpl.
     */
    private fun makeSortListener(persistSort: Boolean): SortListener {
        return object : SortListener {
            override fun finished() {
                if (persistSort) {
                    commonImpl?.updateSortIndex(adapter.currentEvents)
                }
            }
        }
    }

    private fun setUpObservers() {
        val eventListen = RxBus.listen(EventChange::class.java).subscribe {
            initEvents()
        }

        val sortListen = RxBus.listen(SortEvent::class.java).subscribe {
            // Only sort while the completed screen is showing
            val completeFragment = activity?.supportFragmentManager?.findFragmentByTag(
                FRAGMENT_TAG
            )
            // findFragmentByTag returns null when CompleteFragment is not added, so the sort event
            // is ignored then.
            if (completeFragment != null && completeFragment.isVisible) {
                sortAdapter(it.sortObject, it.sortType, it.persistSort)
            }
        }

        // Span count is read again on each event, so a changed card setting takes effect without
        // recreating the view.
        val homeCardEvent = RxBus.listen(HomeCardEvent::class.java).subscribe {
            (binding.recyclerView.layoutManager as GridLayoutManager).spanCount =
                spanCount
            // Rebinds every item so cards redraw for the new layout; with an empty list the range
            // is zero and nothing happens.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }

        compositeDisposable.addAll(eventListen, sortListen, homeCardEvent)
        compositeDisposable.addAll(eventListen, sortListen)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (!compositeDisposable.isDisposed) {
            // Ends the repository load and all three RxBus subscriptions, which would otherwise
            // outlive the view, and keeps the composite usable for the next view.
            compositeDisposable.clear()
        }

        // Cleared after the subscriptions so nothing holds the destroyed view tree.
        _binding = null
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // Does nothing until setUpUI has created the helper, and throws if it is given a null view
        // holder.
        mItemTouchHelper?.startDrag(viewHolder!!)
    }
}
