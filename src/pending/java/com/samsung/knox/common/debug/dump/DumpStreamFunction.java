/*
 * Adapts two stream-writing routines to the one-argument Function1 interface. The constructor
 * stores a receiver, an extra argument and an index. invoke then passes its own argument plus the
 * stored values to the routine the index selects and returns that routine's result.
 */
package com.samsung.knox.common.debug.dump;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.StringWriter;

import functions.Function1;

// Shared lambda class; lambdaIndex selects which body runs.
public final class DumpStreamFunction implements Function1 {
    public final int lambdaIndex;

    public final X5.a_2 receiver;

    public final Object argument;

    public DumpStreamFunction(X5.a_2 receiver, Object obj, int lambdaIndex) {
        this.lambdaIndex = lambdaIndex;
        this.receiver = receiver;
        this.argument = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object writeMessageToWriter;
        switch (this.lambdaIndex) {
            case 0:
                FileInputStream fileStreamParameters = (FileInputStream) obj;
                writeMessageToWriter = DumpReaderImpl.copyFileStream((DumpReaderImpl) this.receiver, (StringWriter) this.argument, fileStreamParameters);
                break;
            // Every index other than 0 lands here, so the receiver must be a HistoryFileType, the
            // stored argument a String and the invoke argument a FileWriter, or the casts throw
            // ClassCastException.
            default:
                FileWriter parametersWithWriterApply = (FileWriter) obj;
                writeMessageToWriter = HistoryFileType.writeMessageToWriter((HistoryFileType) this.receiver, (String) this.argument, parametersWithWriterApply);
                break;
        }
        return writeMessageToWriter;
    }
}
