/*
 * Runs an interactive temple screen. Tapping the closed doors swings them open on 3D hinges and
 * reveals a hanging bell and an action dock. The dock's buttons ring the bell, toggle a conch
 * overlay with looping vibration and ripple rings, toggle an orbiting aarti plate, and drop a
 * shower of falling petals. State is held in three flags plus the handles of the running looping
 * animators, so each stop path can cancel exactly what its start created. Sound goes through a
 * DevotionalAudio made in onViewCreated. Callbacks re-read _binding and return once it is null,
 * because animator listeners, end actions and posted runnables can fire after onDestroyView.
 */
package com.bridedor.mata.app

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bridedor.mata.app.databinding.FragmentMandirBinding
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

class MandirFragment : Fragment() {

    private var _binding: FragmentMandirBinding? = null
    /**
     * Non-null view access, valid only between onCreateView and onDestroyView; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var audio: DevotionalAudio

    /**
     * Lives on the fragment rather than the view, so it survives view recreation and lets
     * onViewCreated restore the opened layout.
     */
    private var areDoorsOpen = false
    private var isAartiActive = false
    private var isShankhBlowing = false
    /**
     * The infinite orbit loop of the aarti plate, kept so stopAarti and onDestroyView can cancel
     * it.
     */
    private var aartiAnimator: ValueAnimator? = null
    private var shankhVibeAnim: AnimatorSet? = null
    /**
     * Ripple sets of the current blow only; the delayed starts check membership here to tell
     * whether they have gone stale.
     */
    private val shankhRippleAnimators = mutableListOf<AnimatorSet>()
    private val random = Random()

    /**
     * A single instance, so removeCallbacks can find and drop the pending auto-stop that
     * blowShankh posted.
     */
    private val shankhDismissRunnable = Runnable { stopShankhAnimation() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMandirBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        audio = DevotionalAudio(requireContext())
        // The completion callback is moved onto the UI thread and checked against isAdded and the
        // binding, since it can arrive after the view is gone.
        audio.onShankhCompleted = {
            activity?.runOnUiThread {
                if (isAdded && _binding != null) stopShankhAnimation()
            }
        }

        setupInteractions()

        // cover + fit doors
        binding.doorsContainer.post {
            // Posting waits for layout, so the doors have real sizes; an earlier call would hit
            // the zero-size early return and change nothing.
            adjustDoorMatrices()
        }

        // After view recreation with the doors already opened, jump straight to the open layout
        // without replaying the swing.
        if (areDoorsOpen) {
            binding.doorsContainer.visibility = View.GONE
            binding.hangingBell.visibility = View.VISIBLE
            binding.hangingBell.alpha = 1f
            binding.devotionalDock.visibility = View.VISIBLE
            binding.devotionalDock.alpha = 1f
            binding.devotionalDock.translationY = 0f
        } else {
            binding.doorsContainer.visibility = View.VISIBLE
            binding.doorsContainer.alpha = 1f
            binding.hangingBell.visibility = View.GONE
            binding.devotionalDock.visibility = View.GONE
        }
    }

    private fun setupInteractions() {
        binding.doorsContainer.setOnClickListener {
            if (!areDoorsOpen) openTempleDoors()
        }
        binding.doorLeft.setOnClickListener { if (!areDoorsOpen) openTempleDoors() }
        binding.doorRight.setOnClickListener { if (!areDoorsOpen) openTempleDoors() }

        binding.hangingBell.setOnClickListener { ringTempleBell() }
        binding.actionRingBell.setOnClickListener { ringTempleBell() }
        binding.actionBlowShankh.setOnClickListener { blowShankh() }
        binding.shankhContainer.setOnClickListener { blowShankh() }
        binding.actionPerformAarti.setOnClickListener { toggleAarti() }
        binding.actionFlowerShower.setOnClickListener { showerFlowers() }
    }

    // ── Scale each door bitmap to cover its view, aligned to the inner edges ──
    private fun adjustDoorMatrices() {
        val b = _binding ?: return
        val viewW = b.doorLeft.width
        val viewH = b.doorLeft.height
        // Before layout the sizes are zero; the doors then keep whatever scale type the layout
        // gave them.
        if (viewW <= 0 || viewH <= 0) return

        val drawable = b.doorLeft.drawable ?: return
        val bitmapW = drawable.intrinsicWidth.toFloat()
        val bitmapH = drawable.intrinsicHeight.toFloat()
        if (bitmapW <= 0 || bitmapH <= 0) return

        // Step 1: cover scale for both doors side by side, centred vertically
        val targetW = viewW * 2f
        val targetH = viewH.toFloat()
        // Dividing the doubled width by the doubled bitmap width reduces to a cover scale for one
        // door. Example: each view 540x1920 and bitmap 1000x2000 give max(0.54, 0.96) = 0.96, an
        // image drawn 960x1920 with dy = 0. Both doors use this scale, computed only from the left
        // door's view and drawable.
        val scale = maxOf(targetW / (bitmapW * 2f), targetH / bitmapH)
        val dy = (targetH - bitmapH * scale) / 2f

        // Step 2: left door aligned to its right edge, right door to its left edge
        val leftDx = viewW - bitmapW * scale
        val rightDx = 0f

        val leftMatrix = Matrix()
        leftMatrix.setScale(scale, scale)
        leftMatrix.postTranslate(leftDx, dy)
        b.doorLeft.scaleType = ImageView.ScaleType.MATRIX
        b.doorLeft.imageMatrix = leftMatrix

        val rightMatrix = Matrix()
        rightMatrix.setScale(scale, scale)
        rightMatrix.postTranslate(rightDx, dy)
        b.doorRight.scaleType = ImageView.ScaleType.MATRIX
        b.doorRight.imageMatrix = rightMatrix
    }

    // ── 3D hinged temple door opening ──
    private fun openTempleDoors() {
        val b = _binding ?: return
        // Set as the swing starts, so a tap during it does not start another swing and bell.
        areDoorsOpen = true

        // Density-adjusted 3D camera distance
        val density = resources.displayMetrics.density
        // Camera distance is given in pixels, so scaling by density keeps the rotationY
        // perspective alike across screens; a larger value flattens the 3D effect.
        val cameraDist = 12000f * density
        
        // Pivot on the outer edges so the doors swing like hinged doors
        b.doorLeft.cameraDistance = cameraDist
        b.doorLeft.pivotX = 0f  // Left edge pivot
        // The coerceAtLeast floors (100 px here, 200 px for the right pivotX) only matter if the
        // doors have not been measured.
        b.doorLeft.pivotY = (b.doorLeft.height / 2f).coerceAtLeast(100f)

        b.doorRight.cameraDistance = cameraDist
        b.doorRight.pivotX = b.doorRight.width.toFloat().coerceAtLeast(200f) // Right edge pivot
        b.doorRight.pivotY = (b.doorRight.height / 2f).coerceAtLeast(100f)

        // Turning to -90 and +90 degrees about the outer hinges leaves each door edge-on, while
        // the container fades out alongside.
        val openLeft = ObjectAnimator.ofFloat(b.doorLeft, View.ROTATION_Y, 0f, -90f)
        val openRight = ObjectAnimator.ofFloat(b.doorRight, View.ROTATION_Y, 0f, 90f)
        val fadeOutSanctum = ObjectAnimator.ofFloat(b.doorsContainer, View.ALPHA, 1f, 0f)

        // Reveal the hanging bell and the dock
        b.hangingBell.visibility = View.VISIBLE
        b.hangingBell.alpha = 0f
        // Bell and dock fade in on their own delays (200 ms and 400 ms) while the 1400 ms swing is
        // still running.
        b.hangingBell.animate().alpha(1f).setDuration(800).setStartDelay(200).start()

        b.devotionalDock.visibility = View.VISIBLE
        b.devotionalDock.alpha = 0f
        b.devotionalDock.translationY = 90f
        b.devotionalDock.animate().alpha(1f).translationY(0f).setDuration(750).setStartDelay(400)
            .setInterpolator(DecelerateInterpolator(1.5f)).start()

        val set = AnimatorSet()
        set.playTogether(openLeft, openRight, fadeOutSanctum)
        set.duration = 1400L
        set.interpolator = DecelerateInterpolator(1.5f)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // GONE removes the faded container from layout and touch handling; after view
                // recreation it stays hidden through areDoorsOpen.
                b.doorsContainer.visibility = View.GONE
                
                // Ring the bell once the doors are open
                audio.playBell()
                wiggleBell()
            }
        })
        set.start()
    }

    // ── BELL (hanging bell swing with sound) ────────
    private fun ringTempleBell() {
        val b = _binding ?: return

        audio.playBell()

        // Pivot at the top centre, so rotation swings the bell as if hung from its top.
        b.hangingBell.pivotX = b.hangingBell.width / 2f
        b.hangingBell.pivotY = 0f
        val p1 = Keyframe.ofFloat(0.00f, 0f)
        val p2 = Keyframe.ofFloat(0.12f, -28f)
        val p3 = Keyframe.ofFloat(0.26f, 22f)
        val p4 = Keyframe.ofFloat(0.42f, -16f)
        val p5 = Keyframe.ofFloat(0.58f, 11f)
        val p6 = Keyframe.ofFloat(0.72f, -6f)
        val p7 = Keyframe.ofFloat(0.86f, 3f)
        val p8 = Keyframe.ofFloat(1.00f, 0f)
        // Keyframe signs alternate while their size shrinks (-28, 22, -16, 11, -6, 3, 0 degrees),
        // giving a damped swing over 1800 ms; the decelerate interpolator crowds the larger swings
        // into the early part.
        val swing = ObjectAnimator.ofPropertyValuesHolder(b.hangingBell,
            PropertyValuesHolder.ofKeyframe(View.ROTATION, p1, p2, p3, p4, p5, p6, p7, p8))
        swing.duration = 1800
        swing.interpolator = DecelerateInterpolator()
        swing.start()
    }

    private fun wiggleBell() {
        val b = _binding ?: return
        b.hangingBell.pivotX = b.hangingBell.width / 2f
        b.hangingBell.pivotY = 0f
        // A shorter damped wiggle that plays no sound itself; the door-open listener plays the
        // bell just before calling it.
        ObjectAnimator.ofFloat(b.hangingBell, View.ROTATION, 0f, -14f, 11f, -6f, 0f).apply {
            duration = 1000
            start()
        }
    }

    // ── SHANKH ──────────────────────────────────────────
    private fun blowShankh() {
        val b = _binding ?: return

        // A second tap while blowing works as a stop, ending both the visuals and the audio.
        if (isShankhBlowing) {
            stopShankhAnimation()
            audio.stopShankh()
            return
        }
        isShankhBlowing = true
        audio.playShankh()

        b.shankhActionLabel.text = "शंख रोकें"
        b.shankhIconImage.animate().scaleX(1.15f).scaleY(1.15f).setDuration(250).start()
        // Dropping the old auto-stop restarts the 13.5 s window from this blow.
        b.shankhContainer.removeCallbacks(shankhDismissRunnable)
        // Cancels a stop's fade-out, whose end action would hide the overlay again.
        b.shankhContainer.animate().cancel()
        b.shankhContainer.visibility = View.VISIBLE
        b.shankhContainer.alpha = 0f
        b.shankhContainer.scaleX = 0.5f; b.shankhContainer.scaleY = 0.5f
        b.shankhImage.rotation = -10f; b.shankhImage.scaleX = 1f; b.shankhImage.scaleY = 1f

        // Pop-in: the overlay scales 0.5 to an overshoot of 1.08, then settles at 1.0 over 450 ms
        // while fading in.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(b.shankhContainer, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(b.shankhContainer, View.SCALE_X, 0.5f, 1.08f, 1.0f),
                ObjectAnimator.ofFloat(b.shankhContainer, View.SCALE_Y, 0.5f, 1.08f, 1.0f),
                ObjectAnimator.ofFloat(b.shankhImage, View.ROTATION, -10f, 0f)
            )
            duration = 450L; interpolator = DecelerateInterpolator(); start()
        }

        // Scale pulses loop every 1600 ms and the rotation jitter every 500 ms, so the jitter runs
        // 3.2 times per pulse.
        val vibeX = ObjectAnimator.ofFloat(b.shankhImage, View.SCALE_X, 1f, 1.07f, 0.98f, 1.04f, 1f).apply {
            duration = 1600; repeatCount = ValueAnimator.INFINITE; interpolator = AccelerateDecelerateInterpolator()
        }
        val vibeY = ObjectAnimator.ofFloat(b.shankhImage, View.SCALE_Y, 1f, 1.07f, 0.98f, 1.04f, 1f).apply {
            duration = 1600; repeatCount = ValueAnimator.INFINITE; interpolator = AccelerateDecelerateInterpolator()
        }
        val vibeRot = ObjectAnimator.ofFloat(b.shankhImage, View.ROTATION, 0f, -2.5f, 2.5f, -1.5f, 1.5f, 0f).apply {
            duration = 500; repeatCount = ValueAnimator.INFINITE; interpolator = AccelerateDecelerateInterpolator()
        }
        // The previous loop is cancelled before being replaced, so two loops never drive
        // shankhImage at once.
        shankhVibeAnim?.cancel()
        shankhVibeAnim = AnimatorSet().apply { playTogether(vibeX, vibeY, vibeRot); start() }

        // Clears any rings from an earlier blow before three fresh ones are built.
        stopRippleAnimators()
        listOf(
            Pair(b.shankhRipple1, 0L), Pair(b.shankhRipple2, 600L), Pair(b.shankhRipple3, 1200L)
        ).forEach { (ripple, delay) ->
            ripple.scaleX = 0.8f; ripple.scaleY = 0.8f; ripple.alpha = 0f
            // Each ring grows from 0.8 to 3.2 while fading from 0.85 to 0 across the same 1800 ms,
            // then repeats.
            val rx = ObjectAnimator.ofFloat(ripple, View.SCALE_X, 0.8f, 3.2f).apply {
                duration = 1800; repeatCount = ValueAnimator.INFINITE; interpolator = DecelerateInterpolator(1.2f)
            }
            val ry = ObjectAnimator.ofFloat(ripple, View.SCALE_Y, 0.8f, 3.2f).apply {
                duration = 1800; repeatCount = ValueAnimator.INFINITE; interpolator = DecelerateInterpolator(1.2f)
            }
            val ra = ObjectAnimator.ofFloat(ripple, View.ALPHA, 0.85f, 0f).apply {
                duration = 1800; repeatCount = ValueAnimator.INFINITE; interpolator = DecelerateInterpolator(1.2f)
            }
            AnimatorSet().apply { playTogether(rx, ry, ra) }.also { anim ->
                shankhRippleAnimators.add(anim)
                // Offsets of 0, 600 and 1200 ms in an 1800 ms cycle space the rings a third of a
                // cycle apart. A delayed start is skipped if the shankh was stopped, or its ripples
                // replaced by a new blow, before it fired.
                if (delay == 0L) anim.start() else ripple.postDelayed({ if (isShankhBlowing && anim in shankhRippleAnimators) anim.start() }, delay)
            }
        }
        // The timer runs only stopShankhAnimation; the tap and onStop paths also call
        // audio.stopShankh.
        b.shankhContainer.postDelayed(shankhDismissRunnable, 13500L)
    }

    private fun stopRippleAnimators() {
        // Cancelling before clearing means any delayed start that fires later finds its set
        // missing and does not start.
        shankhRippleAnimators.forEach { it.cancel() }
        shankhRippleAnimators.clear()
        _binding?.apply {
            shankhRipple1.removeCallbacks(null); shankhRipple2.removeCallbacks(null); shankhRipple3.removeCallbacks(null)
            // Rings are hidden and rescaled at once instead of fading, so a new blow starts from a
            // clean state.
            shankhRipple1.alpha = 0f; shankhRipple2.alpha = 0f; shankhRipple3.alpha = 0f
            shankhRipple1.scaleX = 1f; shankhRipple1.scaleY = 1f
            shankhRipple2.scaleX = 1f; shankhRipple2.scaleY = 1f
            shankhRipple3.scaleX = 1f; shankhRipple3.scaleY = 1f
        }
    }

    private fun stopShankhAnimation() {
        val b = _binding ?: return
        // Nothing to stop when not blowing and the overlay is not showing, so a late timer or
        // completion callback does nothing.
        if (!isShankhBlowing && b.shankhContainer.visibility != View.VISIBLE) return
        isShankhBlowing = false
        b.shankhContainer.removeCallbacks(shankhDismissRunnable)
        stopRippleAnimators()
        shankhVibeAnim?.cancel(); shankhVibeAnim = null
        b.shankhActionLabel.text = "शंख"
        b.shankhIconImage.animate().scaleX(1f).scaleY(1f).setDuration(250).start()
        // The end action hides the overlay and resets the image only if the view still exists,
        // leaving the next blow to start from rest.
        b.shankhContainer.animate().alpha(0f).scaleX(0.6f).scaleY(0.6f).setDuration(400L)
            .withEndAction {
                _binding?.apply {
                    shankhContainer.visibility = View.GONE
                    shankhImage.scaleX = 1f; shankhImage.scaleY = 1f; shankhImage.rotation = 0f
                }
            }.start()
    }

    // ── AARTI ─────────────────────────────────
    private fun toggleAarti() {
        if (_binding == null) return
        // The flag decides the direction, so one button both starts and stops the aarti.
        if (isAartiActive) stopAarti() else startAarti()
    }

    private fun startAarti() {
        val b = _binding ?: return; isAartiActive = true
        b.aartiActionLabel.text = "आरती रोकें"
        b.aartiIconImage.animate().scaleX(1.15f).scaleY(1.15f).setDuration(250).start()

        val density = resources.displayMetrics.density
        b.aartiThali.cameraDistance = 8000f * density
        b.aartiThali.visibility = View.VISIBLE; b.aartiThali.alpha = 0f
        b.aartiThali.scaleX = 0.8f; b.aartiThali.scaleY = 0.8f
        b.aartiThali.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400).start()

        audio.startAarti()

        // Floors stand in for the stage size before layout, keeping the orbit from collapsing to
        // zero radius.
        val stageW = b.sanctumStage.width.toFloat().coerceAtLeast(300f)
        val stageH = b.sanctumStage.height.toFloat().coerceAtLeast(400f)
        // The orbit is an ellipse centred 16% of the stage height above the plate's rest spot. A
        // 1000x1500 stage gives baseY -240, radiusX 260 and radiusY 210.
        val baseY = -stageH * 0.16f
        val radiusX = stageW * 0.26f
        val radiusY = stageH * 0.14f

        aartiAnimator?.cancel()
        // One full revolution every 4 s at constant speed, repeating until cancelled.
        aartiAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 4000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val deg = anim.animatedValue as Float
                val rad = Math.toRadians(deg.toDouble())
                // The binding is re-read each frame, because a frame update can arrive after the
                // view is destroyed.
                _binding?.run {
                aartiThali.translationX = (cos(rad) * radiusX).toFloat()
                aartiThali.translationY = baseY + (sin(rad) * radiusY).toFloat()
                // At 90 degrees the plate is at the bottom of the ellipse, with pulse 1.10; at 270
                // degrees it is at the top, with pulse 0.78. The tilt swings within 4 degrees
                // either way.
                val pulse = 0.94f + 0.16f * sin(rad).toFloat()
                aartiThali.scaleX = pulse; aartiThali.scaleY = pulse
                aartiThali.rotation = 4f * cos(rad).toFloat()
            }
            }
            start()
        }
    }

    private fun stopAarti() {
        val b = _binding ?: return; isAartiActive = false
        b.aartiActionLabel.text = "आरती"
        b.aartiIconImage.animate().scaleX(1f).scaleY(1f).setDuration(250).start()
        // The loop is cancelled before the fade, so its frame updates no longer overwrite the
        // scale that the fade animates.
        aartiAnimator?.cancel(); aartiAnimator = null
        audio.stopAarti()
        // The end action zeroes every transform, so the next startAarti begins from the plate's
        // rest position.
        b.aartiThali.animate().alpha(0f).scaleX(0.7f).scaleY(0.7f).setDuration(350)
            .withEndAction {
                _binding?.aartiThali?.apply {
                    visibility = View.GONE; translationX = 0f; translationY = 0f
                    rotation = 0f; scaleX = 1f; scaleY = 1f
                }
            }.start()
    }

    // ── FLOWER SHOWER ──────────────────────────
    private fun showerFlowers() {
        val b = _binding ?: return

        val container = b.flowerContainer
        // Floors keep petals spread and falling far enough when the container is not yet measured.
        val w = container.width.coerceAtLeast(300)
        val h = container.height.coerceAtLeast(500)
        // A 0 entry leaves the petal untinted in its drawable's own colours; each of the four
        // entries is picked with equal chance.
        val colors = intArrayOf(0, Color.parseColor("#E53935"), Color.parseColor("#FFD54F"), Color.parseColor("#FF6D00"))

        // Each petal removes itself when its set ends, so repeated taps do not pile up views.
        repeat(24) {
            val petal = ImageView(requireContext()).apply {
                setImageResource(R.drawable.marigold_petal_real)
                val c = colors[random.nextInt(colors.size)]
                if (c != 0) setColorFilter(c, PorterDuff.Mode.MULTIPLY)
                // Petals are 22 to 39 dp square.
                val p = (22 + random.nextInt(18)) * resources.displayMetrics.density
                layoutParams = FrameLayout.LayoutParams(p.toInt(), p.toInt())
            }
            container.addView(petal)
            val sx = random.nextFloat() * w
            // Petals start 60 to 180 px above the container's top edge.
            val sy = -60f - random.nextFloat() * 120f
            // With default params the petal sits at the container's top-left, so x and y equal its
            // translations and the animators start from the same point.
            petal.x = sx; petal.y = sy
            // Each fall lasts 1500 to 2699 ms; drift is within 80 px either way and spin between
            // -720 and 720 degrees.
            val dur = (1500L + random.nextInt(1200))
            val dx = sx + (random.nextFloat() * 160f - 80f)
            val rot = (random.nextFloat() * 4f - 2f) * 360f
            val fall = ObjectAnimator.ofFloat(petal, View.TRANSLATION_Y, sy, h + 50f).setDuration(dur)
            val drift = ObjectAnimator.ofFloat(petal, View.TRANSLATION_X, sx, dx).setDuration(dur)
            val spin = ObjectAnimator.ofFloat(petal, View.ROTATION, 0f, rot).setDuration(dur)
            // The fade fills the last 30% of the fall. For dur 2000 it starts at 1400 ms and lasts
            // 600 ms, ending with the fall.
            val fade = ObjectAnimator.ofFloat(petal, View.ALPHA, 1f, 0f).apply {
                startDelay = (dur * 0.7f).toLong(); duration = (dur * 0.3f).toLong()
            }
            AnimatorSet().apply {
                // No set-wide duration: it would replace the fade's own and outlast the fall.
                playTogether(fall, drift, spin, fade)
                // Set on the AnimatorSet, the interpolator is passed to every child, so fall,
                // drift and spin all ease in and out.
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        container.removeView(petal)
                    }
                })
            }.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Both loops are stopped when the screen is no longer visible, and their flags reset, so
        // returning shows idle buttons.
        if (isAartiActive) stopAarti()
        if (isShankhBlowing) {
            stopShankhAnimation()
            audio.stopShankh()
        }
    }

    override fun onDestroyView() {
        // Cleanup runs before _binding is cleared, so stopRippleAnimators can still reset the ring
        // views. Audio is released here and recreated in the next onViewCreated.
        aartiAnimator?.cancel(); aartiAnimator = null
        stopRippleAnimators()
        shankhVibeAnim?.cancel(); shankhVibeAnim = null
        audio.release()
        _binding = null
        super.onDestroyView()
    }
}
