/*
 * Shows one history story by id. newInstance stores the id in the arguments bundle, and
 * onViewCreated reads it back, looks the story up in HistoryStories and fills the views. If the id
 * or the story is missing, the inflated layout stays as it is: no text or images are set and the
 * back button has no handler. The binding is only valid between onCreateView and onDestroyView.
 */
package com.bridedor.mata.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bridedor.mata.app.databinding.FragmentHistoryDetailBinding

class HistoryDetailFragment : Fragment() {

    private var _binding: FragmentHistoryDetailBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so it is only usable while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was built without a bundle, for example by the
        // plain constructor instead of newInstance.
        val storyId = requireArguments().getString(ARG_STORY_ID) ?: return
        val story = HistoryStories.getById(storyId) ?: return

        binding.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }

        binding.detailHeaderTitle.text = story.title
        binding.detailTitle.text       = story.title
        binding.detailSubtitle.text    = story.subtitle
        binding.detailTag.text         = story.tag

        // Main image
        binding.detailMainImage.setImageResource(story.imageResId)
        binding.detailMainCaption.text = "📷 ${story.imageCaption}"

        // Shloka — show only if available
        if (story.shloka.isNullOrBlank()) {
            binding.detailShlokaContainer.visibility = View.GONE
        } else {
            binding.detailShlokaContainer.visibility = View.VISIBLE
            // Falls back to a fixed heading when the story has a shloka but no title for it.
            binding.detailShlokaTitle.text = story.shlokaTitle ?: "॥ पावन श्लोक ॥"
            binding.detailShlokaText.text  = story.shloka
        }

        // Full text
        binding.detailFullText.text = story.fullText

        // Secondary image — show only if available
        if (story.secondaryImageResId != null) {
            binding.detailSecondaryContainer.visibility = View.VISIBLE
            binding.detailSecondaryImage.setImageResource(story.secondaryImageResId)
            // A null caption still shows the camera prefix, followed by nothing.
            binding.detailSecondaryCaption.text = "📷 ${story.secondaryCaption ?: ""}"
        } else {
            binding.detailSecondaryContainer.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Clearing the binding stops it from holding the destroyed view hierarchy while the
        // fragment itself stays alive on the back stack.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_STORY_ID = "story_id"

        fun newInstance(storyId: String): HistoryDetailFragment {
            return HistoryDetailFragment().apply {
                arguments = Bundle().apply { putString(ARG_STORY_ID, storyId) }
            }
        }
    }
}
