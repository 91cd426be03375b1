/*
 * Defers creating parameter objects for a HistoryFileType until invoke is called. Index 0 builds
 * reader parameters, 1 builds writer parameters, and any other value, including negatives, builds
 * dump controller parameters. Each call runs the chosen factory again, so results are not cached
 * here.
 */
package com.samsung.knox.common.debug.dump;

import functions.Function0;

// Shared lambda class; lambdaIndex selects which body runs.
public final class HistoryFileSupplier implements Function0 {
    public final int lambdaIndex;
    public final HistoryFileType historyFileType;

    public HistoryFileSupplier(HistoryFileType historyFileType, int lambdaIndex) {
        this.lambdaIndex = lambdaIndex;
        this.historyFileType = historyFileType;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaIndex) {
            case 0:
                return AbstractHistory.createFileReaderParameters(this.historyFileType);
            case 1:
                return AbstractHistory.createFileWriterParameters(this.historyFileType);
            default:
                return HistoryFileType.dumpFileControllerParams(this.historyFileType);
        }
    }
}
