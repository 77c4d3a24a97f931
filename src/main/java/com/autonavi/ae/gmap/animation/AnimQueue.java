package com.autonavi.ae.gmap.animation;

import com.amap.api.maps.AMap;
import com.autonavi.ae.gmap.GLMapState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务执行器
 */
public class AnimQueue {

    /**
     * 待执行任务列表
     */
    private List<AnimTask> tasks= Collections.synchronizedList(new ArrayList<AnimTask>());

    /**
     * 任务完成的回调监听
     */
    private Listener listener;

    private AMap.CancelableCallback callback;

    /**
     * 每个待执行任务添加时设置的回调
     */
    private Map<AnimTask, AMap.CancelableCallback> callbacks = Collections.synchronizedMap(new HashMap<AnimTask, AMap.CancelableCallback>());


    /**
     * 更新队首任务，任务完成时通知监听并将其移除
     *
     * @param glMapState
     */
    public synchronized void update(GLMapState glMapState) {

        if (glMapState == null) {
            return;
        }

        if (tasks.size() <= 0) {
            return;
        }

        // 获取第一个任务
        AnimTask task = tasks.get(0);
        if (task == null) {
            return;
        }

        if (task.isFinished()) {
            // Passes the callback that was added with the finished task.
            AMap.CancelableCallback taskCallback = callbacks.remove(task);
            if (listener != null) {
                listener.onFinish(taskCallback);
            }

            tasks.remove(task);
        } else {
            task.update(glMapState);
        }
    }

    /**
     * 添加执行任务
     *
     * @param animTask 执行任务
     */
    public void add(AnimTask animTask, AMap.CancelableCallback cancelableCallback) {
        if (animTask == null) {
            return;
        }
        synchronized (tasks) {
            // A new unfinished camera task with the same active channels as the tail, and not
            // moving, replaces the tail instead of queueing behind it.
            if (!animTask.isFinished() && tasks.size() > 0) {
                AnimTask lastTask = tasks.get(tasks.size() - 1);
                if (lastTask != null && animTask instanceof CameraAnimTask && lastTask instanceof CameraAnimTask) {
                    if (((CameraAnimTask) animTask).matches((CameraAnimTask)lastTask) && !((CameraAnimTask) animTask).moving) {
                        // 移除最后一个同类任务
                        tasks.remove(lastTask);
                        callbacks.remove(lastTask);
                    }
                }
            }
            tasks.add(animTask);
            callbacks.put(animTask, cancelableCallback);
            // getCallback returns the latest one.
            this.callback = cancelableCallback;
        }
    }

    /**
     * 清除任务
     */
    public synchronized void clear() {
        tasks.clear();
        callbacks.clear();
    }

    /**
     * 返回回调
     *
     * @return 最近添加任务时设置的回调
     */
    public AMap.CancelableCallback getCallback() {
        return this.callback;
    }

    /**
     * 设置任务完成的监听事件对象
     *
     * @param listener 监听对象
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 动画任务完成时的回调接口。
     */
    public interface Listener {
        /**
         * 当动画任务完成时回调
         *
         * @param callback callback任务
         */
        void onFinish(AMap.CancelableCallback callback);
    }

    /**
     * 获取任务剩余的个数
     *
     * @return 剩余任务个数
     */
    public synchronized int getTaskCount() {
        return tasks.size();
    }
}
