/*
 * Declares ResumableStep as an interface that adds no members to ResumableStepBase.
 */
package unnamed

interface ResumableStep :
    ResumableStepBase
