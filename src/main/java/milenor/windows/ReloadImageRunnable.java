/*
 * Reapplies the ball image from the current "select" preference; DragTouchListener posts it on
 * each press, so a changed choice shows.
 */
package milenor.windows;

class ReloadImageRunnable implements Runnable {
    final DragTouchListener listener;

    ReloadImageRunnable(DragTouchListener listener) {
        this.listener = listener;
    }

    // 按下悬浮球时重新加载图片
    @Override
    public void run() {
        String selection = listener.service.prefs.getString("select", "1");

        IanWindowService.floatBallView.setSelectedImage(selection);
    }
}
