/*
 * Checks the history tab through its real views. Each test launches MainActivity, switches to the
 * history tab, and compares what the shown fragment displays, read through view-binding classes,
 * with the HistoryStories data. Stories open by clicking a child of the stories container. After
 * each click or back press the looper runs 500 ms so the fragment change settles before the next
 * page is bound. The helpers rebind whichever fragment is on screen at each call, so the same
 * helper serves both the list and a detail page.
 */
package com.bridedor.mata.app

import android.view.View
import android.widget.ImageView
import com.bridedor.mata.app.databinding.FragmentHistoryBinding
import com.bridedor.mata.app.databinding.FragmentHistoryDetailBinding
import com.bridedor.mata.app.databinding.ItemHistoryCardBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryTabTest {
    private lateinit var activity: MainActivity

    @Before
    fun openHistoryTab() {
        activity = launchMainActivity().get()
        activity.selectTab(R.id.nav_history)
    }

    /**
     * Binds fresh on every call, so after returning from a detail page it reads the list view now
     * shown rather than an earlier one.
     */
    private fun cards() = FragmentHistoryBinding.bind(activity.shownFragment().requireView()).storiesContainer
    /**
     * Robolectric records the resource a drawable came from, so images are compared by resource
     * id, not by pixels.
     */
    private fun shownDrawable(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * The index is a child position in the container, which the first test shows follows
     * HistoryStories order. The 500 ms wait lets the page switch run before the detail view is
     * bound.
     */
    private fun openStory(index: Int): FragmentHistoryDetailBinding {
        cards().getChildAt(index).performClick()
        idle(500)
        return FragmentHistoryDetailBinding.bind(activity.shownFragment().requireView())
    }

    private fun pressBack() {
        // Goes through the dispatcher, the same path as the device back key, so whatever back
        // callback is registered is exercised.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(500)
    }

    /**
     * The list counts as back only when a TextFragment holds the container again and it has one
     * card per story.
     */
    private fun assertListShown() {
        assertTrue(activity.shownFragment() is TextFragment)
        assertEquals(HistoryStories.all.size, cards().childCount)
    }

    @Test
    fun historyTabListsOneCardPerStoryInOrder() {
        // Whole lists are compared in order, so a missing, extra or reordered card fails just as a
        // wrong field does.
        val shown = (0 until cards().childCount).map { ItemHistoryCardBinding.bind(cards().getChildAt(it)) }
        assertEquals(
            HistoryStories.all.map { listOf(it.imageResId, it.tag, it.title, it.subtitle, it.previewText) },
            shown.map {
                listOf(shownDrawable(it.storyThumbnail), it.storyTag.text.toString(), it.storyTitle.text.toString(),
                    it.storySubtitle.text.toString(), it.storyPreview.text.toString())
            })
    }

    @Test
    fun tappingCardOpensThatStoryPage() {
        // Needs at least three stories in the data.
        val story = HistoryStories.all[2]
        val page = openStory(2)

        assertTrue(activity.shownFragment() is HistoryDetailFragment)
        assertEquals(story.title, page.detailHeaderTitle.text.toString())
        assertEquals(story.title, page.detailTitle.text.toString())
        assertEquals(story.subtitle, page.detailSubtitle.text.toString())
        assertEquals(story.tag, page.detailTag.text.toString())
        assertEquals(story.imageResId, shownDrawable(page.detailMainImage))
        // Captions carry a camera prefix in front of the story's text.
        assertEquals("📷 ${story.imageCaption}", page.detailMainCaption.text.toString())
        assertEquals(story.fullText, page.detailFullText.text.toString())
    }

    @Test
    fun backButtonAndSystemBackReturnToTheList() {
        // Both ways back are checked: the page's own button here, and system back for a second
        // story.
        openStory(0).btnBack.performClick()
        idle(500)
        assertListShown()

        openStory(1)
        pressBack()
        assertListShown()
    }

    @Test
    fun shlokaBoxShowsItsOwnTitleOrTheDefaultOrHides() {
        // Each lookup needs the data to hold a story of that kind. With none, indexOfFirst gives
        // -1 and there is no card at that position.
        val titled = HistoryStories.all.indexOfFirst { it.shloka != null && it.shlokaTitle != null }
        var page = openStory(titled)
        assertEquals(View.VISIBLE, page.detailShlokaContainer.visibility)
        assertEquals(HistoryStories.all[titled].shlokaTitle, page.detailShlokaTitle.text.toString())
        assertEquals(HistoryStories.all[titled].shloka, page.detailShlokaText.text.toString())
        pressBack()

        page = openStory(HistoryStories.all.indexOfFirst { it.shloka != null && it.shlokaTitle == null })
        assertEquals(View.VISIBLE, page.detailShlokaContainer.visibility)
        // A story with a shloka but no title of its own gets this fixed heading.
        assertEquals("॥ पावन श्लोक ॥", page.detailShlokaTitle.text.toString())
        pressBack()

        page = openStory(HistoryStories.all.indexOfFirst { it.shloka == null })
        assertEquals(View.GONE, page.detailShlokaContainer.visibility)
    }

    @Test
    fun secondaryImageBoxShowsOnlyWhenStoryHasOne() {
        val with = HistoryStories.all.indexOfFirst { it.secondaryImageResId != null }
        var page = openStory(with)
        assertEquals(View.VISIBLE, page.detailSecondaryContainer.visibility)
        assertEquals(HistoryStories.all[with].secondaryImageResId, shownDrawable(page.detailSecondaryImage))
        assertEquals("📷 ${HistoryStories.all[with].secondaryCaption}", page.detailSecondaryCaption.text.toString())
        pressBack()

        page = openStory(HistoryStories.all.indexOfFirst { it.secondaryImageResId == null })
        assertEquals(View.GONE, page.detailSecondaryContainer.visibility)
    }

    @Test
    fun unknownStoryIdFindsNothing() {
        // An unknown id gives null rather than throwing.
        assertNull(HistoryStories.getById("no-such-story"))
    }
}
