/*
 * Shows events in a grid RecyclerView whose cards can be dragged to reorder, loading them from the
 * repository and reloading, re-sorting or re-laying them out when matching messages arrive on
 * RxBus. onViewCreated builds the adapter and drag helper first, then loads data, then subscribes,
 * so the lateinit adapter is set before any load result or bus message reads it. Card clicks, drag
 * swaps and persisted sorts are handed to commonImpl, and are silently dropped while it is null.
 * Every subscription goes into one CompositeDisposable that onDestroyView clears.
 */
package com.welvetia.dayscounter.ui.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.welvetia.dayscounter.data.enums.SortObject
import com.welvetia.dayscounter.data.enums.SortType
import com.welvetia.dayscounter.data.model.Event
import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.welvetia.dayscounter.data.repository.EventRepository
import com.welvetia.dayscounter.databinding.FragmentHomeBinding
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
class HomeFragment : Hilt_HomeFragment(), OnStartDragListener {
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentHomeBinding? = null
    @Inject
    lateinit var eventRepository: EventRepository

    private lateinit var adapter: EventAdapter
    /**
     * Assigned from outside this class; each use goes through ?., so a null value skips click
     * handling and sort-index saving.
     */
    var commonImpl: CommonImpl? = null
    private var mItemTouchHelper: ItemTouchHelper? = null
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override
    fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setUpUI assigns the lateinit adapter that initEvents and the observers
        // use.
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
        // set up the RecyclerView
        binding.recyclerView.setHasFixedSize(true)
        // The callback is given the adapter so that drag moves act on the adapter's items;
        // onStartDrag uses this same helper.
        val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(adapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper!!.attachToRecyclerView(binding.recyclerView)
    }

    private fun makeAdapterListener() = object : EventAdapter.Listener {
        override fun onClickCard(event: Event) {
            commonImpl?.onClickCard(event)
        }

        override fun onSwappedCards() {
            // After a drag swap, adapter.currentEvents in its new order is passed on so the new
            // sort index can be stored.
            commonImpl?.updateSortIndex(adapter.currentEvents)
        }

    }
    private fun initEvents(){
        // Each call loads the whole list once on the io scheduler and replaces the adapter's items
        // on the main thread; errors are only logged, and each call adds one more disposable to
        // the composite.
        val disposable = eventRepository.getEventsDesc()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { events ->
                    adapter.notifyOnItemsChanged(events)
                }
            )
        compositeDisposable.add(disposable)
    }

    private fun sortAdapter(
        sortObject: SortObject,
        sortType: SortType,
        persistSort: Boolean
    ) {
        // A new listener is built per call so it captures this call's persistSort.
        adapter.sort(sortObject, sortType, makeSortListener(persistSort))
    }

    private fun makeSortListener(persistSort: Boolean) = object : SortListener {
        override fun finished() {
            // With persistSort false the new order only changes what is on screen and is not
            // handed to commonImpl.
            if (persistSort) {
                commonImpl?.updateSortIndex(adapter.currentEvents)
            }
        }
    }

    //Rx Events
    private fun setUpObservers() {
        val eventChangeDisposable =
            RxBus
                .listen(EventChange::class.java).subscribe {
                    // Any EventChange message triggers a fresh full reload instead of a partial
                    // update.
                    initEvents()
                }

        val sortDisposable = RxBus
            .listen(SortEvent::class.java)
            .subscribe { event ->
                val fragment: Fragment? =
                    activity?.supportFragmentManager?.findFragmentByTag(
                        FRAGMENT_TAG
                    )
                // The fragment is looked up by FRAGMENT_TAG in the activity's manager; if none is
                // found or it is not visible, the SortEvent is ignored.
                if (fragment != null && fragment.isVisible) {
                    sortAdapter(
                        event.sortObject,
                        event.sortType,
                        event.persistSort
                    )
                }
            }

        val changeCardEvent = RxBus
            .listen(HomeCardEvent::class.java)
            .subscribe {
                (binding.recyclerView.layoutManager as GridLayoutManager).spanCount = spanCount
                // Rebinds every item so the cards are redrawn after the span count is reapplied
                // from spanCount.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }

        // Collected here so onDestroyView can stop all three subscriptions together.
        compositeDisposable.addAll(eventChangeDisposable, sortDisposable, changeCardEvent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before the binding is, so the subscriptions stop before binding becomes null; the
        // composite stays usable for the next view of this fragment.
        if (!compositeDisposable.isDisposed) compositeDisposable.clear()
        _binding = null
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // Does nothing if the helper was never created, but a null viewHolder throws at the !!.
        mItemTouchHelper?.startDrag(viewHolder!!)
    }

    companion object {
        private const val TAG = "HomeFragment"
        /**
         * The lookup in the SortEvent handler only finds a fragment added under exactly this tag.
         */
        const val FRAGMENT_TAG= "HomeFragment"

        @JvmStatic
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            // The fragment is given an empty argument Bundle.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
