/*
 * Runs onboarding as a ViewPager of pages, with a dot indicator and Skip and Next buttons. It has
 * four pages, plus a fifth when the build flag enables speech to text. Skip, and Next on the last
 * page, both tell the host through onSkipOnboarding. Next otherwise moves ahead one page, and the
 * page listener relabels it as Start on the last page. The action bar is hidden from onResume
 * until onStop.
 */
package com.rendavan.praktiske.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.rendavan.praktiske.BuildConfig
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FragmentOnboardingBinding

class OnboardingContainerFragment : BaseFragment() {
    private lateinit var binding: FragmentOnboardingBinding
    private lateinit var customPagerAdapter: FragmentPagerAdapter
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<FragmentOnboardingBinding>(
            inflater,
            R.layout.fragment_onboarding,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured by the click and page listeners, whose size checks use it to detect the last
        // page.
        val pages: MutableList<OnboardingPageFragment> = ArrayList()
        pages.add(
            OnboardingPageFragment(
                R.string.onboarding_title_welcome,
                R.string.onboarding_description_welcome,
                R.drawable.ic_onboarding_welcome
            )
        )
        pages.add(
            OnboardingPageFragment(
                R.string.onboarding_title_favorites,
                R.string.onboarding_description_favorites,
                R.drawable.ic_onboarding_favorites
            )
        )
        pages.add(
            OnboardingPageFragment(
                R.string.onboarding_title_notes,
                R.string.onboarding_description_notes,
                R.drawable.ic_onboarding_notes
            )
        )
        pages.add(
            OnboardingPageFragment(
                R.string.onboarding_title_share,
                R.string.onboarding_description_share,
                R.drawable.ic_onboarding_share
            )
        )

        // The page count is 5 with the flag set and 4 without it, and every last-page check
        // follows that count.
        if (BuildConfig.ENABLE_SPEECH_TO_TEXT) pages.add(
            OnboardingPageFragment(
                R.string.onboarding_title_sound,
                R.string.onboarding_description_sound,
                R.drawable.ic_onboarding_sound
            )
        )

        customPagerAdapter = FragmentPagerAdapter(childFragmentManager, pages)
        // Keeps up to three pages on each side of the current one. With five pages, the middle
        // page keeps all others alive.
        binding.viewpager.offscreenPageLimit = 3
        binding.viewpager.adapter = customPagerAdapter
        binding.buttonSkip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (mListener != null) mListener!!.onSkipOnboarding()
            }
        })
        binding.buttonNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With five pages and currentItem 4, 5 == 4 + 1, so onboarding ends. At
                // currentItem 2 the pager moves to 3.
                if (pages.size == binding.viewpager.currentItem + 1) {
                    if (mListener != null) mListener!!.onSkipOnboarding()
                } else binding.viewpager.setCurrentItem(
                    binding.viewpager.currentItem + 1
                )
            }
        })
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The button reads Start only while the last page is shown, and Next on every
                // other page.
                if (pages.size == binding.viewpager.currentItem + 1) binding.buttonNext.text =
                    getString(R.string.button_onboarding_start) else binding.buttonNext.text =
                    getString(R.string.button_onboarding_next)
            }
        })
        val tabLayout = view.findViewById<TabLayout>(R.id.sliding_dots)
        // Passing true makes the dots follow any later change in the adapter's pages.
        tabLayout.setupWithViewPager(binding.viewpager, true)
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity?)!!.supportActionBar!!.hide()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at once instead of leaving Skip and
        // Next without effect.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity?)!!.supportActionBar!!.show()
    }

    interface OnFragmentInteractionListener {
        fun onSkipOnboarding()
    }
}
