/*
 * Hosts CreateUpdateFragment for one event id beneath a banner ad. getIntent packs a Params
 * holding the id into a Bundle inside the Intent, and onCreate unpacks it and shows the fragment
 * for that id. The status bar text colour for the saved theme is applied last. Pressing back
 * publishes a ShowAdEvent on RxBus.
 */
package com.welvetia.dayscounter.ui.createupdate

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.welvetia.dayscounter.R
import com.welvetia.dayscounter.ad.AdManager
import com.welvetia.dayscounter.data.prefs.PreferencesHelper
import com.welvetia.dayscounter.databinding.ActivityCreateUpdateBinding
import com.welvetia.dayscounter.event.ShowAdEvent
import com.welvetia.dayscounter.utils.RxBus
import com.welvetia.dayscounter.utils.ThemeUtils
import com.welvetia.dayscounter.utils.UnitUtils

import dagger.hilt.android.AndroidEntryPoint

/**
 * This is the key for Params inside the Bundle. getIntent and getIntentParams must use the same
 * two keys.
 */
private const val CREATE_UPDATE_PARAMS =
    "com.welvetia.dayscounter.ui.createupdate.CreateUpdateActivity.CREATE_UPDATE_PARAMS"

private const val CREATE_UPDATE_BUNDLE =
    "com.welvetia.dayscounter.ui.createupdate.CreateUpdateActivity.CREATE_UPDATE_BUNDLE"

@AndroidEntryPoint
class CreateUpdateActivity : Hilt_CreateUpdateActivity(){

    private lateinit var binding: ActivityCreateUpdateBinding
    private lateinit var adView: AdView

    private lateinit var params: Params

    /**
     * Order matters here. The binding must exist before the ad is added to its container, and
     * params must be read before the fragment is created, because both are lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        determineIfNeedToShowBannerAd()

        getIntentParams()
        setUpFragment()
        updateStatusBarTextColor()
    }

    private fun initAdView() {
        adView = AdView(this)
        adView.adUnitId = UnitUtils.getBannerUnitId()
    }

    private fun determineIfNeedToShowBannerAd() {
        initAdView()
        binding.adsContainer.addView(adView)
        loadBanner()
    }

    /**
     * The ad size is set just before loadAd, because an AdView needs its size and unit id before
     * it can load.
     */
    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        adView.adSize = AdManager.getAdSize(this)
        adView.loadAd(adRequest)
    }

    private fun getIntentParams() {
        val bundle = intent.getBundleExtra(CREATE_UPDATE_BUNDLE)

        if (bundle != null) {
            // The Intent must come from getIntent. Without its bundle, params stays unset and
            // setUpFragment fails when it reads it.
            params = bundle.getParcelable(CREATE_UPDATE_PARAMS)!!
        }
    }

    private fun setUpFragment() {
        val fragment = CreateUpdateFragment.newInstance(params.eventId)
        // replace is used rather than add, so the container holds one fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
            .commit()
    }

    private fun updateStatusBarTextColor() {
        val preferences: SharedPreferences = PreferencesHelper.customPreference(this)
        val theme = PreferencesHelper.getTheme(preferences)
        ThemeUtils.updateStatusBarTextColor(this, theme)
    }

    /**
     * The ad event is published after the default back handling, for whichever RxBus subscriber
     * listens for ShowAdEvent.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        RxBus.publish(ShowAdEvent())
    }

    data class Params(val eventId: Long) : Parcelable {

        /**
         * Reads the one long in the same order that writeToParcel writes it.
         */
        constructor(parcel: Parcel) : this(parcel.readLong())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(eventId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params {
                return Params(parcel)
            }

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        fun getIntent(
            context: Context,
            params: Params
        ): Intent {
            val bundle = Bundle().apply { putParcelable(CREATE_UPDATE_PARAMS, params) }
            return Intent(context, CreateUpdateActivity::class.java).apply {
                putExtra(CREATE_UPDATE_BUNDLE, bundle)
            }
        }
    }
}
