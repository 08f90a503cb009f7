/*
 * A ListView whose rows can be dragged left to uncover a background view that fades in and grows,
 * and that asks a listener to remove the row once the drag goes far or fast enough. On
 * ACTION_DOWN, dispatchTouchEvent records the touched row; on ACTION_MOVE it sets isSlide when the
 * motion counts as a horizontal swipe. onTouchEvent then scrolls the row's front view and drives
 * the background animation through dispatchDragEvent. On release, either scrollLeft starts the
 * Scroller, which computeScroll steps until it posts the removal, or scrollOriginal snaps the row
 * back. count and mIsListView hand the rest of a gesture to normal list scrolling when no slide
 * starts within the first few events.
 */
package com.brinedor.lock.screen.notice.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Scroller;

/*
 * 侧滑删除列表，滑动时对背景视图做缩放动画
 */
public class SwipeScaleItemListView extends ListView {
	/**
	 * Velocity threshold in pixels per second, since getScrollVelocity uses
	 * computeCurrentVelocity(1000); a leftward release faster than 400 px/s removes the row
	 * whatever the distance.
	 */
	private static final int	SWIPE_VELOCITY = 400;
	/**
	 * Smallest background scale: at drag fraction 0 the background is 70% size, growing linearly
	 * to full size at fraction 1.
	 */
	private float				scaleParam = 0.7f;
	/**
	 * Set in dispatchTouchEvent once a move counts as a swipe, and cleared on ACTION_UP in
	 * onTouchEvent; while false, onTouchEvent leaves the event to the ListView.
	 */
	private boolean				isSlide = false;
	/**
	 * Becomes true only after the first leftward step (deltaX > 0), so a drag that starts
	 * rightward never scrolls the row.
	 */
	private boolean				isSliding = false;	
	private VelocityTracker		velocityTracker;	//速度追踪器
	View itemView;	//被滑动的item视图
	float startX = 0;

	/**
	 * Set on the ninth non-cancel event counted by onTouchEvent; once count also exceeds 10, every
	 * later event of the gesture goes straight to ListView scrolling.
	 */
	boolean mIsListView = false;
	int count = 1;

	private int					mTouchSlop;  			//判定为滑动的阈值，单位是像素
	/**
	 * Overwritten with the latest x on each slide move, so deltaX in onTouchEvent is the step
	 * since the last event, while startX keeps the gesture's start.
	 */
	private int					downX;
	private int					downY;	
	private int					screenWidth;	//屏幕宽度
	/**
	 * Measured width of the front view, used to normalise the drag in dispatchDragEvent.
	 */
	private int					mWidth;
	int							slidePosition;	//需要滑动的item位置
	private Scroller 			scroller;		//滑动控制器
	private ViewGroup			itemViewLayout;		//当前item的外层容器
	public enum RemoveDirection {
		RIGHT, LEFT
	};
	RemoveDirection removeDirection;	//删除方向
	public interface OnRemoveListener {	    
		public void removeItem(RemoveDirection direction, int position);
	}
	OnRemoveListener mRemoveListener;
	public void setOnRemoveListener(OnRemoveListener removeListener) {
		mRemoveListener = removeListener;
	}

	public SwipeScaleItemListView(Context context) {
		this(context, null);
	}

	public SwipeScaleItemListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeScaleItemListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Read once at construction; it is both the full removal scroll distance and the base of
		// the one-fifth threshold.
		screenWidth = manager.getDefaultDisplay().getWidth();
		scroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:	            
			// Per-gesture counters are reset on every down, before any early return.
			count = 1;
			mIsListView = false;
			//获取速度追踪器
			addVelocityTracker(ev);
			// While a removal animation is still running, the touch is passed on unchanged and
			// slidePosition and itemView keep the previous row.
			if(!scroller.isFinished()){
				//正在滚动时不处理侧滑
				return super.dispatchTouchEvent(ev);
			}

			downX = (int)ev.getX();
			downY = (int)ev.getY();
			slidePosition = pointToPosition(downX, downY);
			// 无效的position, 不做任何处理
			if(slidePosition == AdapterView.INVALID_POSITION){
				return super.dispatchTouchEvent(ev);
			}        		

			//条目的外层容器
			itemViewLayout = (ViewGroup)getChildAt(slidePosition - getFirstVisiblePosition());

			//获取背景图
			mRightItemView = itemViewLayout.getChildAt(0);
			// The row layout needs at least two children: index 0 is the background that is scaled
			// and faded, index 1 is the front view that is scrolled.
			itemView = itemViewLayout.getChildAt(1);
			mWidth = itemView.getMeasuredWidth();
			startX = ev.getX();
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			//回收速度追踪器，释放资源
			boolean handled = super.dispatchTouchEvent(ev);
			recycleVelocityTracker();
			return handled;

			//综合运用触动事件的坐标、速度与触动阈值的比较来判断是否进行侧滑
		case MotionEvent.ACTION_MOVE:
			// Example: with a touch slop of 16 px, a move 30 px sideways and 5 px down counts as a
			// swipe, as does any move faster than 400 px/s in either direction.
			if(Math.abs(getScrollVelocity()) > SWIPE_VELOCITY
					|| (Math.abs(ev.getX() - downX) > mTouchSlop 
					&& Math.abs(ev.getY() - downY) < mTouchSlop)){
				isSlide = true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 向左滚动删除
	 */
	private void scrollLeft() {
		removeDirection = RemoveDirection.LEFT;
		// Remaining distance to push the content a full screen left; the duration equals that
		// distance in ms, e.g. scrollX 300 on a 1080 px screen gives delta 780 over 780 ms.
		int delta = screenWidth - itemView.getScrollX();
		// 调用startScroll方法来初始化滚动数据并刷新界面
		scroller.startScroll(itemView.getScrollX(), 0, delta, 0, Math.abs(delta));
		// The redraw makes the framework call computeScroll, which steps the Scroller.
		postInvalidate();
	}

	private void scrollOriginal(){
		// No Scroller is started here, so computeScroll never fires the removal listener for a
		// snap back.
		removeDirection = null;
		itemView.scrollTo(0, 0);
		initBackView(mRightItemView);
		postInvalidate();
	}

	private void initBackView(View view){
		view.setScaleX(1);
		view.setScaleY(1);
		view.setAlpha(0);
	}

	/**
	 * 根据手指滚动itemView的距离来判断是否滚动到指定距离
	 */
	private void scrollByDistanceX(){
		// 如果向左滚动的距离大于屏幕的5分之1, 就让其删除
		if(itemView.getScrollX() >= screenWidth / 5){
			// Example: on a 1080 px screen, a row scrolled 216 px or more is removed.
			scrollLeft();
		}else{
			scrollOriginal();
		}
	}

	View mRightItemView;
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Keeps the parent from taking over the gesture once this list sees it.
		getParent().requestDisallowInterceptTouchEvent(true);
		if(mIsListView && count > 10){
			return super.onTouchEvent(ev);
		} else {
			// Events without a detected slide are counted; the ninth non-cancel one switches the
			// gesture to list mode.
			if (!isSlide || slidePosition == AdapterView.INVALID_POSITION) {
				count++;
				if(ev.getAction() != MotionEvent.ACTION_CANCEL && count == 9){
					mIsListView = true;
				}
				return super.onTouchEvent(ev);
			}

			requestDisallowInterceptTouchEvent(true);
			addVelocityTracker(ev);
			final int action = ev.getAction();
			int x = (int) ev.getX();
			switch (action) {
			case MotionEvent.ACTION_MOVE:
				// Total drag since ACTION_DOWN, negative when the finger has moved left.
				float x2 = ev.getX() - startX;
				// A copy of this move is turned into ACTION_CANCEL so the ListView drops its own
				// press and scroll handling for this gesture.
				MotionEvent event = MotionEvent.obtain(ev);
				// 自定义包装的ACTION_CANCEL
				int action_cancel = MotionEvent.ACTION_CANCEL | (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
				// 传递自定义事件
				event.setAction(action_cancel);
				// The copy re-enters this method; with isSlide still true it falls past the
				// switch, which has no cancel case, is counted and reaches super.onTouchEvent as a
				// cancel.
				onTouchEvent(event);
				// Positive when the finger moved left, and scrollBy with a positive value moves
				// content left: downX 500, x 480 gives deltaX 20.
				int deltaX = downX - x;
				downX = x;
				if(isSliding){
					itemView.scrollBy(deltaX, 0);	//滚动使用scrollBy
					dispatchDragEvent(x2);
					postInvalidate();
					count++;
				} else {
					if(deltaX > 0){
						isSliding = true;
						itemView.scrollBy(deltaX, 0);	//滚动使用scrollBy
						dispatchDragEvent(x2);
						postInvalidate();
						count++;
					}
				}
				// The move is consumed here, so the ListView never sees the real move while
				// sliding.
				return true;
			case MotionEvent.ACTION_UP:
				isSliding = false;
				// Negative velocity means leftward motion; a fast fling removes the row, otherwise
				// the distance rule decides.
				if (getScrollVelocity() < -SWIPE_VELOCITY) {
					scrollLeft();
				} else {
					scrollByDistanceX(); 
				}
				recycleVelocityTracker();
				isSlide = false;
				break;
			}
			count++;
			if(ev.getAction() != MotionEvent.ACTION_CANCEL && count == 9){
				mIsListView = true;
			}
		}
		return super.onTouchEvent(ev);
	}

	protected void dispatchDragEvent(float x) {
		// Maps the drag to a fraction where a third of the row width is full effect: width 1000
		// and drag -200 give -0.6, so the background has alpha 0.6, scale 0.88 and is shifted 60
		// px.
		animationView(3 * x / mWidth);

	}

	private void animationView(float x) {
		// A rightward drag keeps the background hidden.
		if (x > 0) {
			mRightItemView.setAlpha(0);
		} else {
			companyAnimation(x, mRightItemView);
		}
	}

	private void companyAnimation(float x, View view) {
		if (x > 0) {
			view.setTranslationX(x < 1 ? -(1 - x) * (1 - scaleParam) * mWidth / 2 : 0);
		} else {
			x = Math.abs(x);
			view.setTranslationX(x < 1 ? (1 - x) * (1 - scaleParam) * mWidth / 2 : 0);
		}
		view.setAlpha(Math.abs(x));
		// Scale moves linearly from scaleParam to 1 and stays at 1 once the fraction reaches 1.
		view.setScaleX((float) (x < 1 ? scaleParam + (1 - scaleParam) * x : 1));
		view.setScaleY((float) (x < 1 ? scaleParam + (1 - scaleParam) * x : 1));
	}

	@Override
	public void computeScroll() {
		if(scroller.computeScrollOffset()){
			itemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// The negated scroll offset is fed in as a leftward drag, so the background keeps
			// growing during the fling.
			dispatchDragEvent(-scroller.getCurrX());
			postInvalidate();

			// 滚动动画结束的时候调用回调接口
			if(scroller.isFinished()) {
				if(mRemoveListener != null){
					// 通知删除当前条目
					Handler handler = new Handler();
					// Posted rather than called inline, so the listener runs after this drawing
					// pass; removeDirection is LEFT here because only scrollLeft starts the
					// Scroller.
					handler.post(new Runnable() {

						@Override
						public void run() {
							mRemoveListener.removeItem(removeDirection, slidePosition);
						}
					});
					// About 150 ms after the removal, the row's front view is scrolled back and
					// the background hidden, so the row view does not keep its scrolled look if
					// the list uses it again.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							itemView.scrollTo(0, 0);
							mRightItemView.setAlpha(0);
						}
					}, 150);
				}
			}
		}
	}

	/**
	 * 初始化速度追踪器VelocityTracker
	 * @param event
	 */
	private void addVelocityTracker(MotionEvent event){		
		// Created lazily and shared by dispatchTouchEvent and onTouchEvent until recycled at the
		// end of the gesture.
		if(velocityTracker == null){
			velocityTracker = VelocityTracker.obtain();			
		}
		velocityTracker.addMovement(event);
	}
	/**	
	 * 移除速度追踪器
	 */
	private void recycleVelocityTracker(){		
		if(velocityTracker != null){
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
	/**
	 * 获取当前速度
	 * @return 返回每秒滑过的像素数
	 */
	private int getScrollVelocity(){
		// Needs a tracker obtained earlier in the same gesture.
		velocityTracker.computeCurrentVelocity(1000);
		int velocity = (int)velocityTracker.getXVelocity();		
		return velocity;
	}	

}
