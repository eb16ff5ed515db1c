// Stand-in for SliderAnimations of the auto image slider library (com.smarteist:autoimageslider).
package com.smarteist.autoimageslider;

/** Page change animations; SIMPLETRANSFORMATION slides the new page in from the side. */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
