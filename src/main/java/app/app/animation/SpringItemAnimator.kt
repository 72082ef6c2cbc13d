/*
 * Animates RecyclerView item moves and removals with critically damped springs, and shows
 * additions at once. animateMove and animateRemove only queue holders, with a moved view first
 * offset back to its old spot. runPendingAnimations then starts the queued removals, then the
 * moves, tracking each holder in activeHolders plus removingHolders or movingHolders, and its
 * springs by view. When all of a view's springs end, its holder is dispatched as finished, and
 * dispatchFinishedWhenDone reports the run finished once isRunning finds everything idle.
 * endAnimation and endAnimations cancel springs, reset views and dispatch whatever is still queued
 * or running.
 */
package app.animation

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

class SpringItemAnimator : DefaultItemAnimator() {

  /** A spring that completes one cycle in [response] seconds has this stiffness (unit mass); none bounces. */
  private fun stiffnessOf(response: Float): Float =
    (2 * Math.PI / response).let { it * it }.toFloat()

  /**
   * A holder stays in pendingRemovals or pendingMoves from its animate call until
   * runPendingAnimations. After that it stays in activeHolders and removingHolders or
   * movingHolders until its springs end or it is ended.
   */
  private val activeHolders = LinkedHashSet<RecyclerView.ViewHolder>()
  private val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
  private val pendingMoves = ArrayList<MoveInfo>()
  private val moveBatches = ArrayList<ArrayList<MoveInfo>>()
  private val removingHolders = ArrayList<RecyclerView.ViewHolder>()
  private val movingHolders = ArrayList<RecyclerView.ViewHolder>()
  /** The springs running on each view, so a reset or an end can cancel them. */
  private val springs = HashMap<View, ArrayList<SpringAnimation>>()

  private var dispatchPending = false

  /**
   * Removals are started before moves, and each list is cleared after its items start, so a later
   * call never starts them twice. The superclass runs the changes its own animateChange queued.
   */
  override fun runPendingAnimations() {
    // Runs first so changes that DefaultItemAnimator queued still start; the early return then
    // skips this class's work when only those were pending.
    super.runPendingAnimations()
    val removalsPending = pendingRemovals.isNotEmpty()
    val movesPending = pendingMoves.isNotEmpty()
    if (!removalsPending && !movesPending) return

    pendingRemovals.forEach(::animateRemoveImpl)
    pendingRemovals.clear()

    pendingMoves.forEach { move ->
      animateMoveImpl(move.holder, move.fromX, move.fromY, move.toX, move.toY)
    }
    pendingMoves.clear()
  }

  data class MoveInfo(
    val holder: RecyclerView.ViewHolder,
    val fromX: Int,
    val fromY: Int,
    val toX: Int,
    val toY: Int
  )

  override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
    /**
     * Additions are not animated: the view is put back at rest and reported finished right away,
     * and returning false tells RecyclerView no pending run is needed for it.
     */
    val view = holder.itemView
    resetViewProperties(view)
    dispatchAddFinished(holder)
    return false
  }

  override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
    val view = holder.itemView
    val deltaX = toX - fromX
    val deltaY = toY - fromY
    // A zero delta on both axes needs no animation, so the move is finished here.
    if (deltaX == 0 && deltaY == 0) {
      dispatchMoveFinished(holder)
      return false
    }

    // Leftover springs are cancelled and properties reset before the offset is applied, so the
    // reset cannot wipe the offset.
    resetAnimation(holder)
    // The view is shifted back by the layout change so it still appears at its old spot; for
    // example fromY 0 and toY 120 set translationY to -120, and the spring later brings it to 0.
    view.translationX = -deltaX.toFloat()
    view.translationY = -deltaY.toFloat()
    pendingMoves.add(MoveInfo(holder, fromX, fromY, toX, toY))
    // Returning true makes RecyclerView call runPendingAnimations later.
    return true
  }

  override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
    resetAnimation(holder)
    pendingRemovals.add(holder)
    return true
  }

  private fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
    val view = holder.itemView
    activeHolders.add(holder)
    removingHolders.add(holder)
    animateRemoveView(view) {
      activeHolders.remove(holder)
      removingHolders.remove(holder)
      dispatchRemoveFinished(holder)
      dispatchFinishedWhenDone()
    }
    dispatchPending = true
  }

  private fun animateMoveImpl(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int) {
    val view = holder.itemView
    activeHolders.add(holder)
    movingHolders.add(holder)
    // These deltas equal the offset set in animateMove, which already rejected a zero delta on
    // both axes, so at least one spring starts here.
    animateMoveView(view, (toX - fromX).toFloat(), (toY - fromY).toFloat()) {
      activeHolders.remove(holder)
      movingHolders.remove(holder)
      dispatchMoveFinished(holder)
      dispatchFinishedWhenDone()
    }
  }

  fun animateRemoveView(view: View, onEnd: () -> Unit) {
    // A negative Z draws the vanishing view beneath siblings at Z 0.
    view.translationZ = -10f
    // One counter is shared by the three end listeners; IntRef gives the lambdas a mutable int.
    val endCount = Ref.IntRef()

    // onEnd runs once all three springs have ended
    val decrement = { if (++endCount.element >= 3) { springs.remove(view); onEnd() } }

    // Both scale springs shrink from 1 to 0.85 with damping ratio 1, so they settle without
    // overshoot.
    val scaleX = SpringAnimation(view, DynamicAnimation.SCALE_X, 0.85f)
    scaleX.spring.setDampingRatio(1f)
    scaleX.spring.setStiffness(stiffnessOf(0.35f))
    scaleX.setStartVelocity(0f)
    scaleX.setStartValue(1f)
    scaleX.addEndListener { animation, canceled, value, velocity ->
      decrement()
    }
    val scaleY = SpringAnimation(view, DynamicAnimation.SCALE_Y, 0.85f)
    scaleY.spring.setDampingRatio(1f)
    scaleY.spring.setStiffness(stiffnessOf(0.35f))
    scaleY.setStartVelocity(0f)
    scaleY.setStartValue(1f)
    scaleY.addEndListener { animation, canceled, value, velocity ->
      decrement()
    }
    val alpha = SpringAnimation(view, DynamicAnimation.ALPHA, 0f)
    alpha.spring.setDampingRatio(1f)
    // stiffnessOf(0.2f) is (2π/0.2)², about 987, against about 322 for 0.35 s, so the fade settles
    // sooner than the shrink.
    alpha.spring.setStiffness(stiffnessOf(0.2f))
    alpha.setStartVelocity(0f)
    alpha.setStartValue(1f)
    alpha.addEndListener { animation, canceled, value, velocity ->
      decrement()
    }

    // Registered before start, so cancelSprings can find all three springs while they run.
    springs.getOrPut(view) { ArrayList() }.addAll(listOf(scaleX, scaleY, alpha))
    scaleX.start()
    scaleY.start()
    alpha.start()
  }

  fun animateMoveView(view: View, deltaX: Float, deltaY: Float, onEnd: () -> Unit) {
    // Z goes back to 0 so a view that was being removed is no longer drawn beneath others.
    view.translationZ = 0f
    val endCount = Ref.IntRef()
    // one spring per axis that actually moves
    val activeCount = when {
      deltaX != 0f && deltaY != 0f -> 2
      else -> 1
    }
    // For a vertical-only move, only the Y spring starts and activeCount is 1, so onEnd runs on
    // its first end.
    val decrement = { if (++endCount.element >= activeCount) { springs.remove(view); onEnd() } }

    if (deltaX != 0f) {
      // No start value is set, so the spring starts from the current translation, which is the
      // negative offset from animateMove, and runs to 0.
      val translationX = SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0f)
      translationX.spring.setDampingRatio(1f)
      translationX.spring.setStiffness(stiffnessOf(0.35f))
      translationX.setStartVelocity(0f)
      translationX.addEndListener { animation, canceled, value, velocity ->
        decrement()
      }
      springs.getOrPut(view) { ArrayList() }.add(translationX)
      translationX.start()
    }
    if (deltaY != 0f) {
      val translationY = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, 0f)
      translationY.spring.setDampingRatio(1f)
      translationY.spring.setStiffness(stiffnessOf(0.35f))
      translationY.setStartVelocity(0f)
      translationY.addEndListener { animation, canceled, value, velocity ->
        decrement()
      }
      springs.getOrPut(view) { ArrayList() }.add(translationY)
      translationY.start()
    }
  }

  override fun endAnimation(item: RecyclerView.ViewHolder) {
    super.endAnimation(item)
    val view = item.itemView
    // Both the property animator and the springs are stopped before the queues are searched.
    view.animate().cancel()
    cancelSprings(view)

    // A queued move is finished by clearing its offset and dispatching; iterating in reverse keeps
    // the indices valid while removing.
    for (i in pendingMoves.indices.reversed()) {
      val move = pendingMoves[i]
      if (move.holder == item) {
        view.translationY = 0f
        view.translationX = 0f
        dispatchMoveFinished(item)
        pendingMoves.removeAt(i)
      }
    }

    // A queued removal never started, so only alpha is restored before dispatching.
    if (pendingRemovals.remove(item)) {
      view.alpha = 1f
      dispatchRemoveFinished(item)
    }

    // Reverse order lets an emptied batch be dropped without shifting batches not yet visited; the
    // break stops at the holder's first match in a batch.
    for (batchIndex in moveBatches.indices.reversed()) {
      val batch = moveBatches[batchIndex]
      for (index in batch.indices.reversed()) {
        val move = batch[index]
        if (move.holder == item) {
          view.translationY = 0f
          view.translationX = 0f
          dispatchMoveFinished(item)
          batch.removeAt(index)
          if (batch.isEmpty()) {
            moveBatches.removeAt(batchIndex)
          }
          break
        }
      }
    }

    // The holder leaves every tracking list and its view is fully reset, and the run is reported
    // finished if nothing else runs.
    activeHolders.remove(item)
    removingHolders.remove(item)
    movingHolders.remove(item)
    resetViewProperties(view)
    dispatchFinishedWhenDone()
  }

  override fun endAnimations() {
    // Queued moves are finished with their offsets cleared, while queued removals are dispatched
    // without touching their views.
    for (i in pendingMoves.indices.reversed()) {
      val move = pendingMoves[i]
      val view = move.holder.itemView
      view.translationY = 0f
      view.translationX = 0f
      dispatchMoveFinished(move.holder)
      pendingMoves.removeAt(i)
    }

    for (i in pendingRemovals.indices.reversed()) {
      val holder = pendingRemovals[i]
      dispatchRemoveFinished(holder)
      pendingRemovals.removeAt(i)
    }

    // This class's pending work is flushed before this check (the superclass's pending changes are
    // flushed by super.endAnimations below). Without this early return, running animations
    // would be cut off only when isRunning still reports work.
    if (!isRunning()) return
    // A copy is iterated because cancelling springs runs end listeners that remove holders from
    // activeHolders.
    activeHolders.toList().forEach(::resetAnimation)

    for (batchIndex in moveBatches.indices.reversed()) {
      val batch = moveBatches[batchIndex]
      for (index in batch.indices.reversed()) {
        val move = batch[index]
        val view = move.holder.itemView
        view.translationY = 0f
        view.translationX = 0f
        dispatchMoveFinished(move.holder)
        batch.removeAt(index)
        if (batch.isEmpty()) {
          moveBatches.removeAt(batchIndex)
        }
      }
    }

    // Holders whose springs have not ended are reset, dispatched and dropped from the list here.
    for (i in removingHolders.indices.reversed()) {
      val holder = removingHolders[i]
      val view = holder.itemView
      view.animate().cancel()
      resetViewProperties(view)
      dispatchRemoveFinished(holder)
      removingHolders.removeAt(i)
    }

    for (i in movingHolders.indices.reversed()) {
      val holder = movingHolders[i]
      val view = holder.itemView
      view.animate().cancel()
      resetViewProperties(view)
      dispatchMoveFinished(holder)
      movingHolders.removeAt(i)
    }

    // These holders are only reset and not dispatched, since their removal or move was already
    // dispatched above.
    activeHolders.forEach { holder ->
      val view = holder.itemView
      resetViewProperties(view)
    }
    activeHolders.clear()
    // Last, so the superclass does not report finished while this class's animations still run.
    super.endAnimations()
    // Dispatched after super.endAnimations, so this callback follows every dispatch above.
    dispatchAnimationsFinished()
  }

  override fun isRunning(): Boolean {
    // Any queued or running work here, or in the superclass, counts as running;
    // dispatchFinishedWhenDone relies on this to report the end.
    val result = pendingRemovals.isNotEmpty() ||
      pendingMoves.isNotEmpty() ||
      removingHolders.isNotEmpty() ||
      movingHolders.isNotEmpty() ||
      moveBatches.isNotEmpty() ||
      activeHolders.isNotEmpty() ||
      super.isRunning()
    if (!result && dispatchPending) dispatchPending = false
    return result
  }

  private fun dispatchFinishedWhenDone() {
    // Called after each holder finishes, so the listener fires only when the last one ends.
    if (!isRunning()) dispatchAnimationsFinished()
  }

  /**
   * Stops a holder's animation and returns its view to rest without dispatching anything.
   */
  fun resetAnimation(holder: RecyclerView.ViewHolder) {
    val view = holder.itemView
    view.animate().cancel()
    cancelSprings(view)
    resetViewProperties(view)
  }

  /** A cancelled spring runs its end listener, so the view's animation is finished at once. */
  private fun cancelSprings(view: View) {
    springs.remove(view)?.forEach { it.cancel() }
  }

  fun resetViewProperties(view: View) {
    // Restores every transform this class sets, plus rotation, so a view that faded to 0 and
    // shrank to 0.85 does not keep those values when reused.
    view.alpha = 1f
    view.scaleX = 1f
    view.scaleY = 1f
    view.translationX = 0f
    view.translationY = 0f
    view.translationZ = 0f
    view.rotation = 0f
    view.rotationX = 0f
    view.rotationY = 0f
  }
}
