/*
 * Collects static helpers for null checks, logging, array-range comparison and printing, numeric
 * clamping, stream copying, component and descriptor construction, drawable loading, random picks,
 * range building, lenient message formatting and reading the clock. The only shared state is the
 * volatile useNativeDrawable flag. getDrawableCompat reads that flag and clears it when the
 * AppCompat path fails with NoClassDefFoundError, so every later call goes straight to
 * ResourcesCompat. formatMessage first renders every argument to a string, then hands that list to
 * the private formatted extension, which fills %s placeholders in order. The descriptor builders
 * run the caller's callback on a fresh DescriptorBuilder before creating the Descriptor, so the
 * element count reflects what the callback added.
 */
package common

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.capture.TrustedTime
import app.dispatch2.ObjectFactory
import app.dispatch2.ProviderFactory
import app.fileutil.FileUtils
import app.random.RandomSource2
import collections.ArrayUtils
import components.ComponentSpec
import components.DependencySpec
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorElement
import descriptors.Kinds
import extractors.VersionExtractor
import functions.Callback
import ranges.FloatBoundedRange
import ranges.IntSpan
import ranges.SteppedIntRange
import ranges.ValueRange
import sampling.RandomRanges
import text.StringChecks
import versions.LibraryVersionInfo
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.logging.Level
import java.util.logging.Logger

public object GeneralUtils {
  /**
   * Volatile so that a clear made on one thread is seen by the others; getDrawableCompat only ever
   * sets it to false, and once false the AppCompat path is skipped for every later call.
   */
  @Volatile
  @JvmField
  public var useNativeDrawable = true

  /**
   * Fails with IllegalArgumentException rather than NullPointerException when obj is null; message
   * is passed through unchanged.
   */
  @JvmStatic
  public fun checkNotNull(obj: Any?, message: String) {
    if (obj == null) {
      throw IllegalArgumentException(message)
    }
  }

  /**
   * Always logs under the fixed tag OMIDLIB; the tag parameter becomes the log message, with ex
   * attached as the throwable.
   */
  @JvmStatic
  public fun logError(tag: String, ex: Exception) {
    Log.e("OMIDLIB", tag, ex)
  }

  /**
   * endIndex acts as an element count from startIndex, not an absolute index: the result is true
   * only when other has exactly endIndex elements and data[startIndex + k] equals other[k] for
   * each k. Example: data [x, a, b], startIndex 1, endIndex 2 and other [a, b] give true.
   */
  @JvmStatic
  public fun rangeEqualsList(
    data: Array<out Any?>,
    startIndex: Int,
    endIndex: Int,
    other: List<*>,
  ): Boolean = other.size == endIndex && (0 until endIndex).all { data[startIndex + it] == other[it] }

  /**
   * Prints endIndex elements starting at startIndex as [e1, e2, ...]. An element that is the
   * selfRef collection itself prints as (this Collection), so printing never recurses into its own
   * toString. The buffer is presized at three chars per element plus the brackets. Example: [x,
   * selfRef, 3] gives [x, (this Collection), 3].
   */
  @JvmStatic
  public fun rangeToString(
    data: Array<out Any?>,
    startIndex: Int,
    endIndex: Int,
    selfRef: Collection<*>,
  ): String {
    val sb = StringBuilder(endIndex * 3 + 2).append("[")
    for (i in 0 until endIndex) {
      if (i > 0) sb.append(", ")
      val element = data[startIndex + i]
      if (element === selfRef) {
        sb.append("(this Collection)")
      } else {
        sb.append(element)
      }
    }
    return sb.append("]").toString()
  }

  /**
   * If either argument is NaN the comparison is false and a is returned, so the NaN result depends
   * on argument order; equal values, including 0.0 and -0.0, also return a.
   */
  @JvmStatic
  public fun maxFloat(a: Float, b: Float): Float = if (a < b) b else a

  /**
   * Same rule as maxFloat: a NaN operand or equal operands return a.
   */
  @JvmStatic
  public fun minFloat(a: Float, b: Float): Float = if (a > b) b else a

  /**
   * Throws on an inverted range before comparing. A NaN value passes through unchanged, since both
   * comparisons are false. Example: coerceInFloat(12.5, 0.0, 10.0) returns 10.0.
   */
  @JvmStatic
  public fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) {
      throw IllegalArgumentException(
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
      )
    }

    return when {
      value < minimumValue -> minimumValue
      value > maximumValue -> maximumValue
      else -> value
    }
  }

  /**
   * Same clamping rule as coerceInFloat, for doubles; a minimumValue equal to maximumValue is
   * allowed and returns that bound for any non-NaN value.
   */
  @JvmStatic
  public fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) {
      throw IllegalArgumentException(
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
      )
    }

    return when {
      value < minimumValue -> minimumValue
      value > maximumValue -> maximumValue
      else -> value
    }
  }

  /**
   * Example: coerceInLong(-3, 0, 100) returns 0, and coerceInLong(42, 0, 100) returns 42.
   */
  @JvmStatic
  public fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) {
      throw IllegalArgumentException(
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
      )
    }

    return when {
      value < minimumValue -> minimumValue
      value > maximumValue -> maximumValue
      else -> value
    }
  }

  /**
   * Both bounds are inclusive: coerceInInt(10, 0, 10) returns 10 unchanged, and coerceInInt(11, 0,
   * 10) returns 10.
   */
  @JvmStatic
  public fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) {
      throw IllegalArgumentException(
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
      )
    }

    return when {
      value < minimumValue -> minimumValue
      value > maximumValue -> maximumValue
      else -> value
    }
  }

  @JvmStatic
  public fun coerceInRange(value: Comparable<*>, range: ValueRange): Comparable<*> {
    // Only a FloatBoundedRange is accepted; any other ValueRange fails this cast with
    // ClassCastException.
    val floatRange = range as FloatBoundedRange
    if (floatRange.isEmpty())
      throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")

    val start = floatRange.start
    // Uses the range's own lessThanOrEquals as the comparator. value counts as below start only
    // when value <= start holds and start <= value does not, so it must be strictly less; an equal
    // value falls through.
    if (floatRange.lessThanOrEquals(value, start) && !floatRange.lessThanOrEquals(start, value)) {
      return start
    }
    val endInclusive = floatRange.endInclusive
    // Mirror test for a value strictly above endInclusive; a value that passes neither test is
    // returned as given.
    if (floatRange.lessThanOrEquals(endInclusive, value) && !floatRange.lessThanOrEquals(value, endInclusive)) {
      return endInclusive
    }
    return value
  }

  /**
   * Reads into one reused buffer of bufferSize bytes and writes only the bytes actually read,
   * stopping when read returns -1; neither stream is closed here. Example: a 10-byte file with
   * bufferSize 4 is read as 4, 4, 2, then -1, and the method returns 10.
   */
  @JvmStatic
  @Throws(IOException::class)
  public fun copyStream(input: FileInputStream, out: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    var bytes = input.read(buffer)
    var count = 0L

    while (bytes >= 0) {
      out.write(buffer, 0, bytes)
      count += bytes
      bytes = input.read(buffer)
    }

    return count
  }

  /**
   * Wraps name and version in a LibraryVersionInfo and supplies it through an ObjectFactory keyed
   * by VERSION_FACTORY_INDEX; the spec is built with type 1 and no dependencies.
   */
  @JvmStatic
  public fun buildComponent(name: String, version: String): ComponentSpec {
    val libraryVersion = LibraryVersionInfo(name, version)

    val builder = ComponentSpec.builder(LibraryVersionInfo::class.java)
    builder.type = 1
    builder.factory = ObjectFactory(libraryVersion, VERSION_FACTORY_INDEX)
    return builder.build()
  }

  /**
   * Unlike buildComponent, this spec declares a required Context dependency. It uses a
   * ProviderFactory that receives name and the VersionExtractor, keyed by COMPONENT_SET_INDEX.
   */
  @JvmStatic
  public fun buildComponentWithContext(
    name: String,
    provider: VersionExtractor,
  ): ComponentSpec {
    val builder = ComponentSpec.builder(LibraryVersionInfo::class.java)
    builder.type = 1
    builder.add(DependencySpec.required(Context::class.java))
    builder.factory =
      ProviderFactory(
        COMPONENT_SET_INDEX,
        name,
        provider,
      )
    return builder.build()
  }

  /**
   * Tries AppCompat resolution on originalContext first; context is used only to compare package
   * names. NoClassDefFoundError clears useNativeDrawable and falls back to ResourcesCompat, and so
   * does Resources.NotFoundException. An IllegalStateException is rethrown when both contexts
   * share a package; otherwise the drawable is loaded with ContextCompat.
   */
  @JvmStatic
  public fun getDrawableCompat(
    context: Context,
    originalContext: Context,
    resId: Int,
    theme: Resources.Theme?,
  ): Drawable? {
    try {
      if (useNativeDrawable) {
        return getThemedDrawable(originalContext, resId, theme)
      }
    } catch (tr: NoClassDefFoundError) {
      useNativeDrawable = false
    } catch (tr: IllegalStateException) {
      val isPackageDifferent = context.packageName != originalContext.packageName
      if (!isPackageDifferent) {
        throw tr
      }

      return ContextCompat.getDrawable(originalContext, resId)
    } catch (tr: Resources.NotFoundException) {
      // Fall back to ResourcesCompat below.
    }
    // A null theme is replaced by originalContext's own theme.
    return ResourcesCompat.getDrawable(originalContext.resources, resId, theme ?: originalContext.theme)
  }

  @JvmStatic
  public fun getThemedDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
    // The return inside let exits the whole function. With a theme, the context is wrapped and
    // given that theme's resource configuration before lookup; without one, the plain context is
    // used.
    return theme?.let {
      val themedContext = ContextThemeWrapper(context, it)
      themedContext.applyOverrideConfiguration(it.resources.configuration)
      return AppCompatResources.getDrawable(themedContext, resId)
    } ?: AppCompatResources.getDrawable(context, resId)
  }

  /**
   * Rejects blank names and runs builder on a fresh DescriptorBuilder. It then creates a CLASS
   * descriptor whose element count is the number of element names the callback added, with
   * typeParameters copied into a list.
   */
  @JvmStatic
  public fun buildClassDescriptor(
    serialName: String,
    vararg typeParameters: DescriptorElement,
    builder: Callback,
  ): Descriptor {
    require(!StringChecks.isBlank(serialName)) { "Blank serial names are prohibited" }
    val sdBuilder = DescriptorBuilder(serialName)
    builder.invoke(sdBuilder)
    return Descriptor(
      serialName,
      Kinds.CLASS,
      sdBuilder.elementNames.size,
      ArrayUtils.toList(typeParameters),
      sdBuilder,
    )
  }

  /**
   * Same flow as buildClassDescriptor for any kind except Kinds.CLASS, which is rejected so that
   * class descriptors go through buildClassDescriptor.
   */
  @JvmStatic
  public fun buildSerialDescriptor(
    serialName: String,
    kind: FileUtils,
    vararg typeParameters: DescriptorElement,
    builder: Callback,
  ): Descriptor {
    require(!StringChecks.isBlank(serialName)) { "Blank serial names are prohibited" }
    require(kind != Kinds.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val sdBuilder = DescriptorBuilder(serialName)
    builder.invoke(sdBuilder)
    return Descriptor(
      serialName,
      kind,
      sdBuilder.elementNames.size,
      ArrayUtils.toList(typeParameters),
      sdBuilder,
    )
  }

  /** Picks a random value in [range]; an empty range throws [NoSuchElementException]. */
  @JvmStatic
  public fun randomOrThrow(random: RandomSource2, range: IntSpan): Int =
    try {
      RandomRanges.nextInt(random, range)
    } catch (e: IllegalArgumentException) {
      // Translates the argument error into NoSuchElementException, keeping its message.
      throw NoSuchElementException(e.message)
    }

  /**
   * Write `null` elements in [array] to indices between `fromIndex` (inclusive) and
   * `toIndex` (exclusive).
   */
  @JvmStatic
  public fun fillNulls(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    // An empty or reversed span writes nothing; indices outside the array throw
    // ArrayIndexOutOfBoundsException.
    for (i in fromIndex until toIndex) {
      array[i] = null
    }
  }

  /** Returns a progression that goes over the same range with the given step. */
  @JvmStatic
  public fun withStep(range: IntSpan, step: Int): SteppedIntRange {
    require(step > 0) { "Step must be positive, was: $step." }
    val first = range.first
    val last = range.last
    // The direction follows the source range: for a descending range the new step is negated,
    // while first and last are kept as they are. Example: a range from 10 down to 1 with step -1,
    // given step 3, yields SteppedIntRange(10, 1, -3).
    val signedStep = if (range.step > 0) step else -step
    return SteppedIntRange(first, last, signedStep)
  }

  /** Returns a range from [start] up to but excluding [end]. */
  @JvmStatic
  public fun until(start: Int, end: Int): IntSpan {
    // end - 1 would overflow for Int.MIN_VALUE, so that case returns the empty span instead.
    // Example: until(0, 5) is IntSpan(0, 4, 1).
    if (end <= Int.MIN_VALUE)
      return IntSpan.EMPTY
    return IntSpan(start, end - 1, 1)
  }

  /**
   * Replaces each `%s` in [template] with the next argument. `null` arguments are rendered as
   * `"null"`, and an argument whose `toString` throws is rendered as
   * `<ClassName@hexIdentityHash threw ExceptionClassName>`.
   */
  @JvmStatic
  public fun formatMessage(template: String, vararg args: Any?): String {
    // If any of the arguments are null or fail to render, handle things gracefully.
    val replacements =
      args.map { arg ->
        when (arg) {
          null -> "null"
          else ->
            try {
              arg.toString()
            } catch (e: Exception) { // If someone's toString throws an exception, degrade gracefully
              val implString = classInstantiationString(arg)
              val clazz = e::class.java.name
              Logger.getLogger("com.google.common.base.Strings")
                .log(Level.WARNING, "Exception during lenientFormat for $implString", e)
              "<$implString threw $clazz>"
            }
        }
      }

    // The size estimate allows 16 chars per argument on top of the template length. Example:
    // formatMessage("a=%s b=%s", 1) gives a=1 b=%s, and formatMessage("x=%s", 1, 2) gives x=1 [2].
    return template.formatted(
      templateArgs = replacements,
      outputSizeEstimate = template.length + args.size * 16,
    )
  }

  /** Renders the instance identity (i.e. full.ClassName@1234abc) */
  private fun classInstantiationString(arg: Any): String {
    val clazz = arg.javaClass.name
    return "$clazz@${Integer.toHexString(System.identityHashCode(arg))}"
  }

  /**
   * Replaces each [PLACEHOLDER] in this template with the next entry of [templateArgs]; entries
   * left over are appended in square brackets.
   */
  private fun String.formatted(
    templateArgs: List<String>,
    outputSizeEstimate: Int,
  ): String {
    var templateStart = 0
    var i = 0
    val builder: StringBuilder = StringBuilder(outputSizeEstimate)
    // Stops at whichever runs out first, arguments or placeholders; before each argument, the
    // template text from templateStart up to the next placeholder is copied.
    while (i < templateArgs.size) {
      val placeholderStart = this.indexOf(PLACEHOLDER, templateStart)
      if (placeholderStart == -1) {
        break
      }
      builder.append(
        this /*template*/,
        templateStart,
        placeholderStart,
      )
      builder.append(templateArgs[i++])
      templateStart = placeholderStart + PLACEHOLDER.length
    }
    // The rest of the template is copied verbatim, including any %s left without an argument.
    builder.append(this, templateStart, this.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < templateArgs.size) {
      builder.append(" [")
      builder.append(templateArgs[i++])
      while (i < templateArgs.size) {
        builder.append(", ").append(templateArgs[i++])
      }
      builder.append(']')
    }

    return builder.toString()
  }

  /** Returns the current epoch time in ms. */
  @JvmStatic
  public fun getTimeOrNow(): Long =
    try {
      // Any exception from TrustedTime, including one from isAvailable, falls back to the system
      // clock.
      if (TrustedTime.isAvailable()) {
        TrustedTime.currentDate().time
      } else {
        System.currentTimeMillis()
      }
    } catch (e: Exception) {
      System.currentTimeMillis()
    }

  /**
   * Keys passed to ProviderFactory and ObjectFactory in the two component builders.
   */
  private const val COMPONENT_SET_INDEX = 2
  private const val VERSION_FACTORY_INDEX = 8

  /** Placeholder that [formatMessage] replaces with each argument. */
  private const val PLACEHOLDER = "%s"
}
