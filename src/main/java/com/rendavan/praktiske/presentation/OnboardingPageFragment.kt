/*
 * Shows one onboarding page built from three resource ids given to the constructor. onCreateView
 * inflates the page layout and puts the title string, the description string and the image into
 * it. Nothing is read from arguments or saved state, so the page shows whatever ids this instance
 * was built with.
 */
package com.rendavan.praktiske.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FragmentOnboardingPageBinding

/**
 * One onboarding page: an image, a title and a description, all given as resource ids.
 */
class OnboardingPageFragment(private val titleRes: Int, private val descriptionRes: Int, private val imageRes: Int) : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With attachToRoot false, the fragment manager adds the returned root to the container.
        val binding: FragmentOnboardingPageBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_page, container, false)
        binding.title.setText(titleRes)
        binding.description.setText(descriptionRes)
        binding.image.setImageResource(imageRes)
        return binding.root
    }
}
