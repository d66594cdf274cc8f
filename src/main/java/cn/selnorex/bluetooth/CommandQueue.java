/*
 * Holds one device's pending commands in eight FIFO lists, one per type, and picks the next
 * command by a fixed type priority. Callers add with enqueue, read the next command with
 * getSendCommand without removing it, and remove it with dequeue once handled, so the same head
 * stays visible until then. dispatchToMacs is the entry point across devices: for each session it
 * posts the enqueue and the send start onto that session's handler, so both run in that order on
 * the handler's thread.
 */
package cn.selnorex.bluetooth;

import android.os.Looper;
import android.util.SparseArray;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.LinkedList;

/**
 * @Note 蓝牙的命令发送队列 - 分类型的命令集合
 */
public class CommandQueue {

    private static final String TAG = CommandQueue.class.getSimpleName();

    /**
     * Maps each type number to its list; keys 0 to 7 are also the scan order in getSendCommand,
     * dequeue and clearAll, whose loops index by 0..size-1.
     */
    private SparseArray<LinkedList<BaseCommand>> queuesByType = new SparseArray<>();

    private LinkedList<BaseCommand> bindQueue = new LinkedList<>(); // 绑定类的命令
    private LinkedList<BaseCommand> incomingQueue = new LinkedList<>(); // 来电类的命令
    private LinkedList<BaseCommand> pageQueue = new LinkedList<>(); // 页面类的命令
    private LinkedList<BaseCommand> remoteControlQueue = new LinkedList<>(); // 远程控制类的命令
    private LinkedList<BaseCommand> syncQueue = new LinkedList<>(); // 同步类的命令
    private LinkedList<BaseCommand> commonQueue = new LinkedList<>(); // 一般通知类的命令
    private LinkedList<BaseCommand> mustSendQueue = new LinkedList<>(); // 必须下发类的命令
    private LinkedList<BaseCommand> logQueue = new LinkedList<>(); // 通信录类的命令

    public CommandQueue() {
        // 索引即命令类型，也是取命令时的优先顺序
        queuesByType.put(0, bindQueue);
        queuesByType.put(1, incomingQueue);
        queuesByType.put(2, pageQueue);
        queuesByType.put(3, remoteControlQueue);
        queuesByType.put(4, syncQueue);
        queuesByType.put(5, commonQueue);
        queuesByType.put(6, mustSendQueue);
        queuesByType.put(7, logQueue);
    }

    // 根据新增的命令 ， 新增至队列 { 即 ： 根据命令的类型 ， 新增至某一个队列中 }
    public boolean enqueue(BaseCommand command, int type) {

        // 只对非空的command进行入队
        if (command == null) {
            return false;
        }
        // Hex form of the command bytes, used only in the log lines below; the null check above
        // guarantees command is non-null here.
        String hex = ByteUtils.bytesToHex(command.getCommandBytes());
        //决定往哪个集合存数据
        LinkedList<BaseCommand> queue;
        String threadNote = " 主线程 : " + (Looper.myLooper() == Looper.getMainLooper());
        boolean isOk;
        switch (type) {
            case 0:
                isOk = true;
                Logger.i(TAG, "新增一条绑定类的命令(" + hex + ")" + threadNote);
                // Only bind commands get a timeout set here; other types keep whatever timeout the
                // command already carries.
                command.setTimeout(15);
                queue = bindQueue; // 放入绑定类的命令集合
                break;
            // 来电类的命令集合
            case 1:
                isOk = true;
                Logger.i(TAG, "新增一条来电类的命令(" + hex + ")" + threadNote);
                queue = incomingQueue; // 放入来电类的命令集合
                break;
            // 页面类的命令集合
            case 2:
                isOk = true;
                Logger.i(TAG, "新增一条页面类的命令(" + hex + ")" + threadNote);
                queue = pageQueue; // 放入页面类的命令集合
                break;
            // 远程控制类的命令集合
            case 3:
                isOk = true;
                Logger.i(TAG, "新增一条远程控制类的命令(" + hex + ")" + threadNote);
                queue = remoteControlQueue; // 放入远程控制类的命令集合
                break;
            // 同步类的命令集合
            case 4:
                isOk = true;
                Logger.i(TAG, "新增一条同步类的命令(" + hex + ")" + threadNote);
                queue = syncQueue; // 放入同步类的命令集合
                break;
            // 一般通知类的命令集合
            case 5:
                isOk = true;
                Logger.i(TAG, "新增一条一般通知类的命令(" + hex + ")" + threadNote);
                queue = commonQueue; // 放入一般通知类的命令集合
                break;
            // 必须的命令集合
            case 6:
                isOk = true;
                Logger.i(TAG, "新增一条必须下发命令类的命令(" + hex + ")" + threadNote);
                queue = mustSendQueue; // 放入必须下发命令类的命令
                break;
            //通信录的集合
            case 7:
                isOk = true;
                Logger.i(TAG, "新增一条通信录类的命令(" + hex + ")" + threadNote);
                queue = logQueue; // 放入通信录类的命令
                break;
            // Any type outside 0 to 7 returns false without storing the command.
            default:
                // 无效类型不入队
                return false;
        }
        // Appends at the tail, so commands of one type go out in the order added; duplicates are
        // not filtered.
        queue.addLast(command);
        return isOk;
    }

    // 获取新的一条命令
    public BaseCommand getSendCommand() {
        // Scans types from 0 upward and returns the head of the first non-empty list without
        // removing it. With one page (2) and one sync (4) command queued, the page command is
        // returned, and again on each call until dequeue removes it; null when all lists are
        // empty.
        for (int i = 0; i < queuesByType.size(); i++) {
            LinkedList<BaseCommand> queue = queuesByType.get(i);
            if (null != queue && queue.size() > 0) {
                BaseCommand firstCommand = queue.peekFirst();
                // A null head in a non-empty list is treated as corruption: the list is cleared
                // and null is returned for this call.
                if (null == firstCommand) {
                    Logger.i(TAG, "LinkedList(getSendCommand)异常：size > 0 , getFirst异常 , 进行clear");
                    queue.clear();
                }
                return firstCommand;
            }
        }
        return null;
    }
    //判断是否有同步类的命令
    public boolean hasSyncCommands() {
        return syncQueue != null && syncQueue.size() > 0;
    }
    //判断是否有页面类的命令
    public boolean hasPageCommands() {
        return pageQueue != null && pageQueue.size() > 0;
    }
    //判断是否有必须下发类的命令
    public boolean hasMustSendCommands() {
        return mustSendQueue != null && mustSendQueue.size() > 0;
    }
    //同步类型清空
    public void clearSyncQueue() {
        syncQueue.clear();
    }
    //通信录类型清空
    public void trimLogQueue(){
        Logger.i("test", "还有通信录或日历条数:"+logQueue.size());
        // With 3 queued entries the head is kept and the other 2 dropped, leaving size 1; with 0
        // or 1 entries nothing changes.
        if(logQueue.size()>=2){
            //只保留第一条命令，其余全部清除
            BaseCommand baseCommand=logQueue.getFirst();
            logQueue.clear();
            logQueue.add(baseCommand);
        }
    }
    //判断同步命令是否存在
    public boolean containsSyncCommand(BaseCommand baseCommand) {
        // LinkedList.contains compares with equals, whereas dequeue matches by reference.
        return syncQueue.contains(baseCommand);
    }
    //同判断绑定命令是否存在
    public boolean containsBindCommand(BaseCommand baseCommand) {
        return bindQueue.contains(baseCommand);
    }
    //获取命令的总条数
    public int getTotalCount() {
        // Sum over all eight lists, e.g. 2 bind plus 3 sync commands gives 5.
        return (bindQueue.size() + incomingQueue.size() + pageQueue.size()
                + remoteControlQueue.size() + syncQueue.size() + commonQueue.size()
                + mustSendQueue.size() + logQueue.size());
    }

    //清除所有命令
    public void clearAll() {
        Logger.i(TAG, "清空蓝牙命令集合");
        // The per-type fields point at these same lists, so they all become empty too.
        for (int i = 0; i < queuesByType.size(); i++) {
            LinkedList<BaseCommand> queue = queuesByType.get(i);
            queue.clear();
        }
    }

    /**
     * 从队列中删除一条命令
     *
     * @param command 要删除的命令
     * @return 删除成功后的命令 , 否则返回null
     */
    public BaseCommand dequeue(BaseCommand command) {

        // Only a list head can be removed, and only when it is the same object as command; a match
        // deeper in a list stays in place and null is returned. This suits the peek-then-dequeue
        // use of getSendCommand.
        for (int i = 0; i < queuesByType.size(); i++) {
            LinkedList<BaseCommand> queue = queuesByType.get(i);
            if (null != queue && queue.size() > 0) {
                BaseCommand firstCommand = queue.peekFirst();
                // Unlike getSendCommand, a corrupt list is cleared here and the scan moves on to
                // the next type.
                if (null == firstCommand) {
                    Logger.i(TAG, "LinkedList(removeFirst)异常：size > 0 , getFirst异常 , 进行clear");
                    queue.clear();
                    continue;
                } else {
                    if (firstCommand == command) {
                        Logger.i(TAG, "删除Leaf...");
                        return queue.removeFirst();
                    }
                }
            }
        }
        return null;
    }

    // 根据macs新增命令至LinkedList中
    public static void dispatchToMacs(final BaseCommand command, final int type, final String... macs) {

        // A null or empty mac list drops the command after an error log; no callback is invoked.
        if (null == macs || macs.length == 0) {
            Logger.e(TAG, "失败：macs为null，新增命令(" + ByteUtils.bytesToHex(command.getCommandBytes()) + ")失败!!!");
            return;
        }

        for (final String mac : macs) {
            // A mac with no session gets no command; its result callback, if present, receives
            // onFail with that mac.
            final DeviceSession session = BluetoothLeService.sessions.get(mac);
            if (null != session) {
                // The same command object goes into the queue of every listed session that exists.
                session.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        session.commandQueue.enqueue(command, type);
                        //开始发送该mac的命令
                        BluetoothServiceController.INSTANCE.startSending(mac);
                    }
                });
            } else {
                if(command!=null){
                    IBluetoothResultCallback callback=command.getResultCallback();
                    if(null!=callback){
                        callback.onFail(mac);
                    }
                }
            }
        }
    }

}
