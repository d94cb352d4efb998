/*
 * On run, calls target's showConnectDialog when kind is 0 and showUavConnectDialog for any other
 * kind.
 */
package com.telriza.p2telephoto.usbstate

class UsbNoDataFragmentRunnable(val target:UsbNoDataFragment,val kind:Int):Runnable {
    override fun run() {
        if(kind==0){
            target.showConnectDialog()
        }else{
            target.showUavConnectDialog()
        }
    }
}
