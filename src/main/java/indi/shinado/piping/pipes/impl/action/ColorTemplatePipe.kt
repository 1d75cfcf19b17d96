/*
 * Defines a "colors" action pipe: when run through the console callback it asks an IConfigBridge
 * context to open color template selection, and for any other callback it outputs its
 * configurations as text.
 */
package indi.shinado.piping.pipes.impl.action

import com.ss.aris.open.pipes.BasePipe
import com.ss.aris.open.pipes.action.SimpleActionPipe
import com.ss.aris.open.pipes.entity.Pipe

import indi.shinado.piping.bridge.IConfigBridge
import indi.shinado.piping.pipes.R

class ColorTemplatePipe : SimpleActionPipe {

    constructor(id: Int): super(id)

    override fun doExecute(pipe: Pipe?, callback: BasePipe.OutputCallback?) {
        // Equality check against consoleCallback decides whether to open the selector or just
        // print configurations.
        if(callback == consoleCallback){
            val context = context
            if(context is IConfigBridge){
                context.selectColorTemplate("pipe")
            }else{
                // Reached only when the context does not implement IConfigBridge.
                callback!!.onOutput("Please update your app. ")
            }
        }else{
            callback!!.onOutput(configurations.toString())
        }
    }

    override fun getDisplayName(): String {
        return "colors"
    }

    override fun resolveDefaultIcon(pipe: Pipe?): Int {
        return R.drawable.ic_color_lens
    }
}
