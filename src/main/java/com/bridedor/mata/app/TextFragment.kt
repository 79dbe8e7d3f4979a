/*
 * Builds one card per entry in HistoryStories.all each time its view is created, and opens
 * HistoryDetailFragment when a card is tapped. The view binding exists only between onCreateView
 * and onDestroyView, and onViewCreated calls populateStories inside that window. A tap passes the
 * story id through a back-stack transaction, so Back returns to this list.
 */
package com.bridedor.mata.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.bridedor.mata.app.databinding.FragmentHistoryBinding
import com.bridedor.mata.app.databinding.ItemHistoryCardBinding

/**
 * Shows the history stories as cards; tapping a card opens its detail page.
 * The title and body arguments are stored but not read here.
 */
class TextFragment : Fragment() {

    /**
     * Null outside the view lifecycle; it is cleared in onDestroyView so the fragment does not
     * keep the old view tree.
     */
    private var _binding: FragmentHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_BODY = "body"

        fun newInstance(@StringRes title: Int = 0, @StringRes body: Int = 0): TextFragment {
            val f = TextFragment()
            val args = Bundle()
            args.putInt(ARG_TITLE, title)
            args.putInt(ARG_BODY, body)
            f.arguments = args
            return f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateStories()
    }

    private fun populateStories() {
        val storiesContainer: LinearLayout = binding.storiesContainer
        // Empties the container first, so calling this again never leaves duplicate cards.
        storiesContainer.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())

        HistoryStories.all.forEach { story ->
            val cardBinding = ItemHistoryCardBinding.inflate(inflater, storiesContainer, false)
            cardBinding.storyThumbnail.setImageResource(story.imageResId)
            cardBinding.storyTag.text = story.tag
            cardBinding.storyTitle.text = story.title
            cardBinding.storySubtitle.text = story.subtitle
            cardBinding.storyPreview.text = story.previewText
            cardBinding.root.setOnClickListener {
                openStoryDetail(story.id)
            }
            storiesContainer.addView(cardBinding.root)
        }
    }

    private fun openStoryDetail(storyId: String) {
        // Replaces the contents of R.id.container with the detail page and fades in both
        // directions; the back-stack entry lets Back restore this fragment.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            .replace(R.id.container, HistoryDetailFragment.newInstance(storyId))
            .addToBackStack("history_detail")
            .commit()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
