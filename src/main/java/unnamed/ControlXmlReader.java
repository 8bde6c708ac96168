/*
 * Builds PrintControl objects from a StAX stream of Control elements and hands each one to a
 * ControlContainer or to a parent control. readControls reads the controlType attribute of each
 * Control start tag and creates the matching control. It then passes that control to one per-type
 * method, or to ReportTableReader or ChartControlReader, which read on from the same stream. Each
 * per-type method fills a new settings object from the child elements and applies it at the
 * Control end tag. All of them share one reader cursor, so each returns just after its own Control
 * end tag and readControls carries on with the next sibling.
 */
package unnamed;

import java.util.logging.Logger;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Only one of controls and parentControl is set, depending on the constructor. readControls
 * chooses between them through its addToParent flag, so the flag has to match the constructor that
 * was used, or the add call reaches a null field.
 */
public class ControlXmlReader {
	/**
	 * Used only to report an END_DOCUMENT that arrives before the expected closing tag; nothing
	 * else is logged.
	 */
	private static final Logger log = Logger.getLogger(ControlXmlReader.class.getName());
	/**
	 * Set only by the first constructor. With the second constructor it stays null, and that null
	 * is what every new control receives as its container argument.
	 */
	private ControlContainer controls;
	/**
	 * Shared cursor that every method here and the table and chart readers advance. Where one call
	 * leaves it is where the next call starts, so no method may read past the Control end tag it
	 * is responsible for.
	 */
	private XMLStreamReader reader;
	// receives the read controls when readControls is called with addToParent
	private PrintControl parentControl;

	/**
	 * For top-level controls: call readControls(false) so that results go to controls.addControl.
	 */
	public ControlXmlReader(XMLStreamReader reader, ControlContainer controls) {
		this.reader = reader;
		this.controls = controls;
	}

	/**
	 * For child controls: call readControls(true) so that results go to
	 * parentControl.addChildControl; controls stays null here.
	 */
	public ControlXmlReader(XMLStreamReader reader, PrintControl parentControl) {
		this.reader = reader;
		this.parentControl = parentControl;
	}

	/**
	 * Consumes events until an end tag named Controls, so the caller should place the reader
	 * inside a Controls element first. A call made outside one reads every Control it meets until
	 * the first Controls end tag. Each recognised Control is read to its end tag by its helper
	 * before the add call.
	 */
	public void readControls(boolean addToParent) throws XMLStreamException {
		// hasNext() turns false once END_DOCUMENT has been the current event, so a stream that a
		// helper has already finished ends this loop without a second log message.
		while (reader.hasNext()) {
			// Only three event kinds are handled here. Characters, comments and other events fall
			// through the switch untouched, so whitespace between Control elements passes
			// silently.
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				// Start tags with any other name are skipped without reading their text. Their
				// children then arrive as later events and are checked in the same way.
				if ("Control".equals(reader.getLocalName())) {
					// A null namespace URI matches the attribute by local name only, whatever its
					// namespace. A missing attribute yields null.
					String attributeValue = reader.getAttributeValue(null, "controlType");
					PrintControl control = null;
					// Integer.parseInt throws NumberFormatException for a null or non-numeric
					// attribute. The exception is unchecked and leaves readControls with nothing
					// added for that control. For example, controlType="4" selects DateControl and
					// readDateControl.
					switch (Integer.parseInt(attributeValue)) {
					case 1:
						control = new TextFieldControl(controls);
						readTextControl(control);
						break;
					case 2:
						control = new NumberControl(controls);
						readNumericControl(control);
						break;
					case 3:
						control = new MaskControl(controls);
						readMaskControl(control);
						break;
					case 4:
						control = new DateControl(controls);
						readDateControl(control);
						break;
					case 5:
						control = new MultiLineControl(controls);
						readMultiLineControl(control);
						break;
					case 6:
						control = new StepControl(controls);
						readStepControl(control);
						break;
					case 7:
						// Table and chart reading is delegated to separate readers built on the
						// same stream. This loop relies on them returning just after the Control
						// end tag, as the local helpers do.
						ReportTableReader tableReader = new ReportTableReader(reader);
						control = new ReportTable(controls);
						tableReader.read(control);
						break;
					case 8:
						control = new ListControl(controls);
						readListControl(control);
						break;
					case 9:
						ChartControlReader chartReader = new ChartControlReader(reader);
						control = new ChartControl(controls);
						chartReader.read(control);
						break;
					case 10:
						control = new LabelControl(controls);
						readLabelControl(control);
						break;
					case 11:
						control = new ShapeControl(controls);
						readShapeControl(control);
						break;
					case 12:
						control = new QrCodeControl(controls);
						readQrCodeControl(control);
						break;
					case 13:
						control = new DataMatrixControl(controls);
						readDataMatrixControl(control);
						break;
					case 14:
						control = new BarCodeControl(controls);
						readBarCodeControl(control);
						break;
					case 15:
						control = new Pdf417Control(controls);
						readPdf417Control(control);
						break;
					case 16:
						control = new BorderedShapeControl(controls);
						readBorderedShapeControl(control);
						break;
					case 17:
						control = new LineControl(controls);
						readLineControl(control);
						break;
					// The codes are not contiguous: 18 and 19 fall to default, as does any value
					// above 22 or below 1.
					case 20:
						control = new BlankControl(controls);
						readBasicControl(control);
						break;
					case 21:
						control = new PictureControl(controls);
						readImageControl(control);
						break;
					case 22:
						control = new FrameControl(controls);
						readFrameControl(control);
						break;
					// No control is built and nothing is read here, so the unknown element's
					// children come back to this loop as ordinary events. Children not named
					// Control are skipped, and the element's end tag is ignored by the END_ELEMENT
					// case.
					default:
						break;
					}
					// control stays null only on the default branch.
					if (control != null) {
						// The add happens only after the helper returns. If a local helper stopped
						// at a premature END_DOCUMENT, the control is still added, but
						// applySettings was never called on it.
						if (addToParent) {
							parentControl.addChildControl(control);
						} else {
							controls.addControl(control);
						}
					}
				}
				break;
			// End tags of recognised Control elements are consumed by their helpers. Only the
			// Controls end tag ends the read; other end tags, such as those of skipped elements,
			// are ignored.
			case XMLStreamConstants.END_ELEMENT:
				if ("Controls".equals(reader.getLocalName())) {
					return;
				}
				break;
			// A truncated document is logged and ends the read quietly instead of throwing;
			// controls read so far stay added.
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads the child elements of one type-1 Control into a TextControlSettings. Like every helper
	 * below, it starts just after the Control start tag, returns just after the matching end tag
	 * and applies the settings only there.
	 */
	private void readTextControl(PrintControl control) throws XMLStreamException {
		// A new settings object is made per call, so no property of one control carries over into
		// the next.
		TextControlSettings textSettings = new TextControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				// Every start element is first passed to CommonPropertyReader.read, together with
				// the control's context and the shared reader. The if-chain below then handles the
				// names specific to this type; an element matched by neither is not read by this
				// method.
				CommonPropertyReader.read(textSettings, localName, control.getContext(), reader);
				// getElementText reads a text-only element and leaves the reader on that element's
				// end tag. The next reader.next() therefore moves past it, and end tags of
				// elements read this way never reach the END_ELEMENT case. A property element that
				// has child elements makes getElementText throw XMLStreamException.
				if ("maxCharCount".equals(localName)) {
					// Short.parseShort accepts -32768 to 32767: "40" becomes 40, while "40000" or
					// an empty element throws NumberFormatException.
					textSettings.setMaxCharCount(Short.parseShort(reader.getElementText()));
				} else if ("alignment".equals(localName)) {
					// Byte.parseByte accepts only -128 to 127, so "200" throws
					// NumberFormatException.
					textSettings.setAlignment(Byte.parseByte(reader.getElementText()));
				} else if ("readOnly".equals(localName)) {
					// Boolean.valueOf gives true only for "true" in any letter case. "1", "yes" or
					// an empty element give false rather than an error.
					textSettings.setReadOnly(Boolean.valueOf(reader.getElementText()));
				} else if ("useBoxing".equals(localName)) {
					textSettings.setUseBoxing(Boolean.valueOf(reader.getElementText()));
				} else if ("box_X".equals(localName)) {
					// Lengths go through CommonPropertyReader.parseLength instead of
					// Float.parseFloat; the text, number, date, list and mask readers all use it
					// for box_X and boxWidth.
					textSettings.setBox_X(CommonPropertyReader.parseLength(reader.getElementText()));
				} else if ("boxWidth".equals(localName)) {
					textSettings.setBoxWidth(CommonPropertyReader.parseLength(reader.getElementText()));
				} else if ("onlyDigits".equals(localName)) {
					textSettings.setOnlyDigits(Boolean.valueOf(reader.getElementText()));
				} else if ("useInputDialog".equals(localName)) {
					textSettings.setUseInputDialog(Boolean.valueOf(reader.getElementText()));
				} else if ("inputDialogName".equals(localName)) {
					// Text properties are stored exactly as read, including any surrounding
					// whitespace.
					textSettings.setInputDialogName(reader.getElementText());
				} else if ("formula".equals(localName)) {
					textSettings.setFormula(reader.getElementText());
				} else if ("useFormulaAsDefValue".equals(localName)) {
					textSettings.setUseFormulaAsDefValue(Boolean.valueOf(reader.getElementText()));
				} else if ("useFormulaAsInitValue".equals(localName)) {
					textSettings.setUseFormulaAsInitValue(Boolean.valueOf(reader.getElementText()));
				} else if ("upperCase".equals(localName)) {
					textSettings.setUpperCase(Boolean.valueOf(reader.getElementText()));
				} else if ("printDateAndPlace".equals(localName)) {
					textSettings.setPrintDateAndPlace(Byte.parseByte(reader.getElementText()));
				} else if ("exported".equals(localName)) {
					textSettings.setExported(Boolean.valueOf(reader.getElementText()));
				} else if ("guidelines".equals(localName)) {
					textSettings.setGuidelines(reader.getElementText());
				} else if ("buttonConfiguration".equals(localName)) {
					textSettings.setButtonConfiguration(Byte.parseByte(reader.getElementText()));
				} else if ("buttonIndent".equals(localName)) {
					// Float.parseFloat accepts decimal and exponent forms such as "2.5" or "1e1"
					// and trims leading and trailing whitespace.
					textSettings.setButtonIndent(Float.parseFloat(reader.getElementText()));
				} else if ("supportReset".equals(localName)) {
					textSettings.setSupportReset(Boolean.valueOf(reader.getElementText()));
				} else if ("hintText".equals(localName)) {
					textSettings.setHintText(reader.getElementText());
				}
				break;
			// Only the end of the Control element finishes this method; other end tags at this
			// level are passed over.
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					// Settings are applied once, after all child elements have been read into the
					// settings object.
					control.applySettings(textSettings);
					return;
				}
				break;
			// On a premature end, the settings collected so far are dropped without applySettings.
			// readControls then finds hasNext() false and stops without logging again.
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-2 Control into NumberControlSettings, using the same loop shape as
	 * readTextControl.
	 */
	private void readNumericControl(PrintControl control) throws XMLStreamException {
		NumberControlSettings numberSettings = new NumberControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(numberSettings, localName, control.getContext(), reader);
				if ("maxCharCount".equals(localName)) {
					numberSettings.setMaxCharCount(Short.parseShort(reader.getElementText()));
				} else if ("alignment".equals(localName)) {
					numberSettings.setAlignment(Byte.parseByte(reader.getElementText()));
				} else if ("readOnly".equals(localName)) {
					numberSettings.setReadOnly(Boolean.valueOf(reader.getElementText()));
				} else if ("rounding".equals(localName)) {
					numberSettings.setRounding(Byte.parseByte(reader.getElementText()));
				} else if ("alwaysNegative".equals(localName)) {
					numberSettings.setAlwaysNegative(Boolean.valueOf(reader.getElementText()));
				} else if ("boxingMode".equals(localName)) {
					numberSettings.setBoxingMode(Byte.parseByte(reader.getElementText()));
				} else if ("box_X".equals(localName)) {
					numberSettings.setBox_X(CommonPropertyReader.parseLength(reader.getElementText()));
				} else if ("boxWidth".equals(localName)) {
					numberSettings.setBoxWidth(CommonPropertyReader.parseLength(reader.getElementText()));
				} else if ("allowMinus".equals(localName)) {
					numberSettings.setAllowMinus(Boolean.valueOf(reader.getElementText()));
				} else if ("leadingZeros".equals(localName)) {
					numberSettings.setLeadingZeros(Boolean.valueOf(reader.getElementText()));
				} else if ("useInputDialog".equals(localName)) {
					numberSettings.setUseInputDialog(Boolean.valueOf(reader.getElementText()));
				} else if ("inputDialogName".equals(localName)) {
					numberSettings.setInputDialogName(reader.getElementText());
				} else if ("formula".equals(localName)) {
					numberSettings.setFormula(reader.getElementText());
				} else if ("minValue".equals(localName)) {
					// minValue and maxValue use Double.parseDouble, so "0.5", "-1e6", "NaN" and
					// "Infinity" are all accepted; nothing here checks that minValue is below
					// maxValue.
					numberSettings.setMinValue(Double.parseDouble(reader.getElementText()));
				} else if ("maxValue".equals(localName)) {
					numberSettings.setMaxValue(Double.parseDouble(reader.getElementText()));
				} else if ("useFormulaAsDefValue".equals(localName)) {
					numberSettings.setUseFormulaAsDefValue(Boolean.valueOf(reader.getElementText()));
				} else if ("useFormulaAsInitValue".equals(localName)) {
					numberSettings.setUseFormulaAsInitValue(Boolean.valueOf(reader.getElementText()));
				} else if ("useFormulaAsCarryover".equals(localName)) {
					numberSettings.setUseFormulaAsCarryover(Boolean.valueOf(reader.getElementText()));
				} else if ("exported".equals(localName)) {
					numberSettings.setExported(Boolean.valueOf(reader.getElementText()));
				} else if ("allwaysMinus".equals(localName)) {
					// alwaysNegative and allwaysMinus are separate element names, each read into
					// its own setter.
					numberSettings.setAllwaysMinus(Boolean.valueOf(reader.getElementText()));
				} else if ("errorMessageForRange".equals(localName)) {
					numberSettings.setErrorMessageForRange(reader.getElementText());
				} else if ("guidelines".equals(localName)) {
					numberSettings.setGuidelines(reader.getElementText());
				} else if ("buttonConfiguration".equals(localName)) {
					numberSettings.setButtonConfiguration(Byte.parseByte(reader.getElementText()));
				} else if ("buttonIndent".equals(localName)) {
					numberSettings.setButtonIndent(Float.parseFloat(reader.getElementText()));
				} else if ("hideMinus".equals(localName)) {
					numberSettings.setHideMinus(Boolean.valueOf(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(numberSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-4 Control into DateControlSettings.
	 */
	private void readDateControl(PrintControl control) throws XMLStreamException {
		DateControlSettings dateSettings = new DateControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(dateSettings, localName, control.getContext(), reader);
				if ("dateFormat".equals(localName)) {
					// dateFormat is kept as plain text; nothing here checks it as a pattern.
					dateSettings.setDateFormat(reader.getElementText());
				} else if ("alignment".equals(localName)) {
					dateSettings.setAlignment(Byte.parseByte(reader.getElementText()));
				} else if ("readOnly".equals(localName)) {
					dateSettings.setReadOnly(Boolean.valueOf(reader.getElementText()));
				} else if ("useBoxing".equals(localName)) {
					dateSettings.setUseBoxing(Boolean.valueOf(reader.getElementText()));
				} else if ("box_X".equals(localName)) {
					dateSettings.setBox_X(CommonPropertyReader.parseLength(reader.getElementText()));
				} else if ("boxWidth".equals(localName)) {
					dateSettings.setBoxWidth(CommonPropertyReader.parseLength(reader.getElementText()));
				} else if ("justYear".equals(localName)) {
					dateSettings.setJustYear(Boolean.valueOf(reader.getElementText()));
				} else if ("formula".equals(localName)) {
					dateSettings.setFormula(reader.getElementText());
				} else if ("taxYearOnly".equals(localName)) {
					dateSettings.setTaxYearOnly(Boolean.valueOf(reader.getElementText()));
				} else if ("useFormulaAsDefValue".equals(localName)) {
					dateSettings.setUseFormulaAsDefValue(Boolean.valueOf(reader.getElementText()));
				} else if ("useFormulaAsInitValue".equals(localName)) {
					dateSettings.setUseFormulaAsInitValue(Boolean.valueOf(reader.getElementText()));
				} else if ("exported".equals(localName)) {
					dateSettings.setExported(Boolean.valueOf(reader.getElementText()));
				} else if ("printDate".equals(localName)) {
					// printDate is a byte like the other numeric codes, so only -128 to 127 parse.
					dateSettings.setPrintDate(Byte.parseByte(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(dateSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-10 Control into LabelControlSettings. readFrameControl also calls it for a
	 * frame's inner control, and in that case the Control end tag it consumes is the nested one.
	 */
	private void readLabelControl(PrintControl control) throws XMLStreamException {
		LabelControlSettings labelSettings = new LabelControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(labelSettings, localName, control.getContext(), reader);
				if ("backColor".equals(localName)) {
					// Colors are parsed with Integer.parseInt as signed decimal text with no
					// trimming: "16777215" and "-1" work, but "#FFFFFF", "0xFFFFFF" or " 5" throw
					// NumberFormatException.
					labelSettings.setBackColor(Integer.parseInt(reader.getElementText()));
				} else if ("textColor".equals(localName)) {
					labelSettings.setTextColor(Integer.parseInt(reader.getElementText()));
				} else if ("text".equals(localName)) {
					labelSettings.setText(reader.getElementText());
				} else if ("alignH".equals(localName)) {
					labelSettings.setAlignH(Byte.parseByte(reader.getElementText()));
				} else if ("tarnsparent".equals(localName)) {
					// The element name tarnsparent is matched exactly as spelled; an element named
					// transparent is not matched by this chain.
					labelSettings.setTarnsparent(Boolean.valueOf(reader.getElementText()));
				} else if ("alignV".equals(localName)) {
					labelSettings.setAlignV(Byte.parseByte(reader.getElementText()));
				} else if ("rotation".equals(localName)) {
					labelSettings.setRotation(Byte.parseByte(reader.getElementText()));
				} else if ("checkBox".equals(localName)) {
					labelSettings.setCheckBox(reader.getElementText());
				} else if ("formula".equals(localName)) {
					labelSettings.setFormula(reader.getElementText());
				} else if ("createValue".equals(localName)) {
					labelSettings.setCreateValue(Boolean.valueOf(reader.getElementText()));
				} else if ("exported".equals(localName)) {
					labelSettings.setExported(Boolean.valueOf(reader.getElementText()));
				} else if ("url".equals(localName)) {
					labelSettings.setUrl(reader.getElementText());
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(labelSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-6 Control into StepControlSettings.
	 */
	private void readStepControl(PrintControl control) throws XMLStreamException {
		StepControlSettings stepSettings = new StepControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(stepSettings, localName, control.getContext(), reader);
				if ("readOnly".equals(localName)) {
					stepSettings.setReadOnly(Boolean.valueOf(reader.getElementText()));
				} else if ("stepNumber".equals(localName)) {
					// stepNumber is a byte, so values above 127 throw NumberFormatException.
					stepSettings.setStepNumber(Byte.parseByte(reader.getElementText()));
				} else if ("taxPayer".equals(localName)) {
					stepSettings.setTaxPayer(Boolean.valueOf(reader.getElementText()));
				} else if ("printBorder".equals(localName)) {
					stepSettings.setPrintBorder(Boolean.valueOf(reader.getElementText()));
				} else if ("formula".equals(localName)) {
					stepSettings.setFormula(reader.getElementText());
				} else if ("useFormulaAsDefValue".equals(localName)) {
					stepSettings.setUseFormulaAsDefValue(Boolean.valueOf(reader.getElementText()));
				} else if ("useFormulaAsInitValue".equals(localName)) {
					stepSettings.setUseFormulaAsInitValue(Boolean.valueOf(reader.getElementText()));
				} else if ("exported".equals(localName)) {
					stepSettings.setExported(Boolean.valueOf(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(stepSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-8 Control into ListControlSettings.
	 */
	private void readListControl(PrintControl control) throws XMLStreamException {
		ListControlSettings listSettings = new ListControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(listSettings, localName, control.getContext(), reader);
				if ("editable".equals(localName)) {
					listSettings.setEditable(Boolean.valueOf(reader.getElementText()));
				} else if ("showValues".equals(localName)) {
					listSettings.setShowValues(Boolean.valueOf(reader.getElementText()));
				} else if ("hideArrowButton".equals(localName)) {
					listSettings.setHideArrowButton(Boolean.valueOf(reader.getElementText()));
				} else if ("numberValue".equals(localName)) {
					listSettings.setNumberValue(Boolean.valueOf(reader.getElementText()));
				} else if ("items".equals(localName)) {
					// split(";") drops trailing empty strings: "a;b;;" gives ["a","b"], "a;;b"
					// keeps the empty middle item, and an empty element gives one empty string.
					// items and values are split separately, so nothing here keeps their counts
					// equal.
					listSettings.setItems(reader.getElementText().split(";"));
				} else if ("values".equals(localName)) {
					listSettings.setValues(reader.getElementText().split(";"));
				} else if ("formula".equals(localName)) {
					listSettings.setFormula(reader.getElementText());
				} else if ("useFormulaAsDefValue".equals(localName)) {
					listSettings.setUseFormulaAsDefValue(Boolean.valueOf(reader.getElementText()));
				} else if ("useFormulaAsInitValue".equals(localName)) {
					listSettings.setUseFormulaAsInitValue(Boolean.valueOf(reader.getElementText()));
				} else if ("maxCharCount".equals(localName)) {
					listSettings.setMaxCharCount(Short.parseShort(reader.getElementText()));
				} else if ("useBoxing".equals(localName)) {
					listSettings.setUseBoxing(Boolean.valueOf(reader.getElementText()));
				} else if ("box_X".equals(localName)) {
					listSettings.setBox_X(CommonPropertyReader.parseLength(reader.getElementText()));
				} else if ("boxWidth".equals(localName)) {
					listSettings.setBoxWidth(CommonPropertyReader.parseLength(reader.getElementText()));
				} else if ("maxRowCount".equals(localName)) {
					// maxRowCount follows the same short range as maxCharCount, -32768 to 32767.
					listSettings.setMaxRowCount(Short.parseShort(reader.getElementText()));
				} else if ("exported".equals(localName)) {
					listSettings.setExported(Boolean.valueOf(reader.getElementText()));
				} else if ("addEmptyLine".equals(localName)) {
					listSettings.setAddEmptyLine(Boolean.valueOf(reader.getElementText()));
				} else if ("rounding".equals(localName)) {
					listSettings.setRounding(Byte.parseByte(reader.getElementText()));
				} else if ("useInputDialog".equals(localName)) {
					listSettings.setUseInputDialog(Boolean.valueOf(reader.getElementText()));
				} else if ("inputDialogName".equals(localName)) {
					listSettings.setInputDialogName(reader.getElementText());
				} else if ("guidelines".equals(localName)) {
					listSettings.setGuidelines(reader.getElementText());
				} else if ("buttonConfiguration".equals(localName)) {
					listSettings.setButtonConfiguration(Byte.parseByte(reader.getElementText()));
				} else if ("buttonIndent".equals(localName)) {
					listSettings.setButtonIndent(Float.parseFloat(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(listSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-17 Control into LineControlSettings.
	 */
	private void readLineControl(PrintControl control) throws XMLStreamException {
		LineControlSettings lineSettings = new LineControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(lineSettings, localName, control.getContext(), reader);
				if ("color".equals(localName)) {
					lineSettings.setColor(Integer.parseInt(reader.getElementText()));
				} else if ("lineWidth".equals(localName)) {
					lineSettings.setLineWidth(Float.parseFloat(reader.getElementText()));
				} else if ("direction".equals(localName)) {
					lineSettings.setDirection(Byte.parseByte(reader.getElementText()));
				} else if ("dash".equals(localName)) {
					lineSettings.setDash(Float.parseFloat(reader.getElementText()));
				} else if ("useBorder".equals(localName)) {
					// useBorder is parsed as a byte, unlike the boolean flags, so "1" is accepted
					// but "true" throws NumberFormatException.
					lineSettings.setUseBorder(Byte.parseByte(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(lineSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-16 Control into BorderedShapeSettings; borderWidth and dash are floats and
	 * color is a decimal int.
	 */
	private void readBorderedShapeControl(PrintControl control) throws XMLStreamException {
		BorderedShapeSettings borderedSettings = new BorderedShapeSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(borderedSettings, localName, control.getContext(), reader);
				if ("color".equals(localName)) {
					borderedSettings.setColor(Integer.parseInt(reader.getElementText()));
				} else if ("borderWidth".equals(localName)) {
					borderedSettings.setBorderWidth(Float.parseFloat(reader.getElementText()));
				} else if ("oval".equals(localName)) {
					borderedSettings.setOval(Boolean.valueOf(reader.getElementText()));
				} else if ("dash".equals(localName)) {
					borderedSettings.setDash(Float.parseFloat(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(borderedSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-11 Control into ShapeControlSettings.
	 */
	private void readShapeControl(PrintControl control) throws XMLStreamException {
		ShapeControlSettings shapeSettings = new ShapeControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(shapeSettings, localName, control.getContext(), reader);
				if ("backColor".equals(localName)) {
					shapeSettings.setBackColor(Integer.parseInt(reader.getElementText()));
				} else if ("oval".equals(localName)) {
					shapeSettings.setOval(Boolean.valueOf(reader.getElementText()));
				} else if ("formula".equals(localName)) {
					shapeSettings.setFormula(reader.getElementText());
				} else if ("createValue".equals(localName)) {
					shapeSettings.setCreateValue(Boolean.valueOf(reader.getElementText()));
				} else if ("invertCategory".equals(localName)) {
					shapeSettings.setInvertCategory(Boolean.valueOf(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(shapeSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-21 Control into ImageControlSettings; imageName is stored as text and the two
	 * stretch flags come from separate elements.
	 */
	private void readImageControl(PrintControl control) throws XMLStreamException {
		ImageControlSettings imageSettings = new ImageControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(imageSettings, localName, control.getContext(), reader);
				if ("imageName".equals(localName)) {
					imageSettings.setImageName(reader.getElementText());
				} else if ("stretchX".equals(localName)) {
					imageSettings.setStretchX(Boolean.valueOf(reader.getElementText()));
				} else if ("stretchY".equals(localName)) {
					imageSettings.setStretchY(Boolean.valueOf(reader.getElementText()));
				} else if ("alignV".equals(localName)) {
					imageSettings.setAlignV(Byte.parseByte(reader.getElementText()));
				} else if ("alignH".equals(localName)) {
					imageSettings.setAlignH(Byte.parseByte(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(imageSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-3 Control into MaskControlSettings.
	 */
	private void readMaskControl(PrintControl control) throws XMLStreamException {
		MaskControlSettings maskSettings = new MaskControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(maskSettings, localName, control.getContext(), reader);
				if ("mask".equals(localName)) {
					maskSettings.setMask(reader.getElementText());
				} else if ("alignment".equals(localName)) {
					// Byte.valueOf parses with the same rules and range as Byte.parseByte but
					// returns a boxed Byte.
					maskSettings.setAlignment(Byte.valueOf(reader.getElementText()));
				} else if ("readOnly".equals(localName)) {
					maskSettings.setReadOnly(Boolean.valueOf(reader.getElementText()));
				} else if ("completeOnly".equals(localName)) {
					maskSettings.setCompleteOnly(Boolean.valueOf(reader.getElementText()));
				} else if ("formula".equals(localName)) {
					maskSettings.setFormula(reader.getElementText());
				} else if ("useFormulaAsDefValue".equals(localName)) {
					maskSettings.setUseFormulaAsDefValue(Boolean.valueOf(reader.getElementText()));
				} else if ("useFormulaAsInitValue".equals(localName)) {
					maskSettings.setUseFormulaAsInitValue(Boolean.valueOf(reader.getElementText()));
				} else if ("useBoxing".equals(localName)) {
					maskSettings.setUseBoxing(Boolean.valueOf(reader.getElementText()));
				} else if ("box_X".equals(localName)) {
					maskSettings.setBox_X(CommonPropertyReader.parseLength(reader.getElementText()));
				} else if ("boxWidth".equals(localName)) {
					maskSettings.setBoxWidth(CommonPropertyReader.parseLength(reader.getElementText()));
				} else if ("exported".equals(localName)) {
					maskSettings.setExported(Boolean.valueOf(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(maskSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-5 Control into MultiLineControlSettings.
	 */
	private void readMultiLineControl(PrintControl control) throws XMLStreamException {
		MultiLineControlSettings multiLineSettings = new MultiLineControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(multiLineSettings, localName, control.getContext(), reader);
				if ("maxLines".equals(localName)) {
					// maxLines is a byte, so "127" is the largest value that parses and "128"
					// throws.
					multiLineSettings.setMaxLines(Byte.parseByte(reader.getElementText()));
				} else if ("readOnly".equals(localName)) {
					multiLineSettings.setReadOnly(Boolean.valueOf(reader.getElementText()));
				} else if ("centerSingleLine".equals(localName)) {
					multiLineSettings.setCenterSingleLine(Boolean.valueOf(reader.getElementText()));
				} else if ("formula".equals(localName)) {
					multiLineSettings.setFormula(reader.getElementText());
				} else if ("useFormulaAsDefValue".equals(localName)) {
					multiLineSettings.setUseFormulaAsDefValue(Boolean.valueOf(reader.getElementText()));
				} else if ("useFormulaAsInitValue".equals(localName)) {
					multiLineSettings.setUseFormulaAsInitValue(Boolean.valueOf(reader.getElementText()));
				} else if ("exported".equals(localName)) {
					multiLineSettings.setExported(Boolean.valueOf(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(multiLineSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads a type-20 Control that has no properties of its own: every start element goes only to
	 * CommonPropertyReader, and the result is applied at the Control end tag.
	 */
	private void readBasicControl(PrintControl control) throws XMLStreamException {
		BasicControlSettings basicSettings = new BasicControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				CommonPropertyReader.read(basicSettings, reader.getLocalName(), control.getContext(), reader);
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(basicSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-22 Control. Its children are frame properties plus one nested Control
	 * element, which readLabelControl reads into the frame's inner control up to the nested
	 * element's own end tag.
	 */
	private void readFrameControl(PrintControl control) throws XMLStreamException {
		// The cast holds because readControls calls this method only for code 22, right after
		// creating a FrameControl.
		FrameControl frameControl = (FrameControl) control;
		FrameControlSettings frameSettings = new FrameControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				// The nested Control start tag is also offered to CommonPropertyReader.read with
				// the frame's settings before the if-chain sends it to readLabelControl.
				CommonPropertyReader.read(frameSettings, localName, control.getContext(), reader);
				if ("borderWidth".equals(localName)) {
					frameSettings.setBorderWidth(Float.parseFloat(reader.getElementText()));
				} else if ("purpose".equals(localName)) {
					frameSettings.setPurpose(Byte.parseByte(reader.getElementText()));
				} else if ("Control".equals(localName)) {
					// nested control element holds the frame's inner label
					readLabelControl(frameControl.getInnerControl());
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				// A Control end tag seen here is the frame's own, because readLabelControl has
				// already consumed the nested one. Otherwise the frame would stop at the inner end
				// tag, and its remaining properties would reach readControls as sibling events.
				if ("Control".equals(reader.getLocalName())) {
					// frameControl and control are the same object; the inner control's settings
					// were already applied inside readLabelControl.
					frameControl.applySettings(frameSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-14 Control into BarCodeSettings.
	 */
	private void readBarCodeControl(PrintControl control) throws XMLStreamException {
		BarCodeSettings barCodeSettings = new BarCodeSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(barCodeSettings, localName, control.getContext(), reader);
				if ("barCodeType".equals(localName)) {
					barCodeSettings.setBarCodeType(Byte.parseByte(reader.getElementText()));
				} else if ("unitHeight".equals(localName)) {
					barCodeSettings.setUnitHeight(Float.parseFloat(reader.getElementText()));
				} else if ("unitWidth".equals(localName)) {
					barCodeSettings.setUnitWidth(Float.parseFloat(reader.getElementText()));
				} else if ("wideWidth".equals(localName)) {
					barCodeSettings.setWideWidth(Float.parseFloat(reader.getElementText()));
				} else if ("barHeight".equals(localName)) {
					barCodeSettings.setBarHeight(Float.parseFloat(reader.getElementText()));
				} else if ("rotationAngle".equals(localName)) {
					barCodeSettings.setRotationAngle(Byte.parseByte(reader.getElementText()));
				} else if ("backColor".equals(localName)) {
					barCodeSettings.setBackColor(Integer.parseInt(reader.getElementText()));
				} else if ("barColor".equals(localName)) {
					barCodeSettings.setBarColor(Integer.parseInt(reader.getElementText()));
				} else if ("codabarStart".equals(localName)) {
					// Single-character properties keep only the first character of the text: "A"
					// and "ABC" both give 'A', leading whitespace becomes that character, and an
					// empty element throws StringIndexOutOfBoundsException.
					barCodeSettings.setCodabarStart(reader.getElementText().charAt(0));
				} else if ("codabarStop".equals(localName)) {
					barCodeSettings.setCodabarStop(reader.getElementText().charAt(0));
				} else if ("code128Set".equals(localName)) {
					barCodeSettings.setCode128Set(reader.getElementText().charAt(0));
				} else if ("checkChar".equals(localName)) {
					barCodeSettings.setCheckChar(Boolean.valueOf(reader.getElementText()));
				} else if ("guardBars".equals(localName)) {
					barCodeSettings.setGuardBars(Boolean.valueOf(reader.getElementText()));
				} else if ("interCharSep".equals(localName)) {
					barCodeSettings.setInterCharSep(Float.parseFloat(reader.getElementText()));
				} else if ("postNetTallBar".equals(localName)) {
					barCodeSettings.setPostNetTallBar(Float.parseFloat(reader.getElementText()));
				} else if ("postNetShortBar".equals(localName)) {
					barCodeSettings.setPostNetShortBar(Float.parseFloat(reader.getElementText()));
				} else if ("supplHeight".equals(localName)) {
					barCodeSettings.setSupplHeight(Float.parseFloat(reader.getElementText()));
				} else if ("supplSeparation".equals(localName)) {
					barCodeSettings.setSupplSeparation(Float.parseFloat(reader.getElementText()));
				} else if ("UPCEAN_Supp2".equals(localName)) {
					barCodeSettings.setUPCEAN_Supp2(Boolean.valueOf(reader.getElementText()));
				} else if ("UPCEAN_Supp5".equals(localName)) {
					barCodeSettings.setUPCEAN_Supp5(Boolean.valueOf(reader.getElementText()));
				} else if ("UPCE_system".equals(localName)) {
					barCodeSettings.setUPCE_system(reader.getElementText().charAt(0));
				} else if ("supplement".equals(localName)) {
					barCodeSettings.setSupplement(reader.getElementText());
				} else if ("showText".equals(localName)) {
					barCodeSettings.setShowText(Boolean.valueOf(reader.getElementText()));
				} else if ("formula".equals(localName)) {
					barCodeSettings.setFormula(reader.getElementText());
				} else if ("stretch".equals(localName)) {
					barCodeSettings.setStretch(Boolean.valueOf(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(barCodeSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-12 Control into QrCodeSettings; moduleSize, margin, rune and the
	 * structured-append count and index are parsed as int.
	 */
	private void readQrCodeControl(PrintControl control) throws XMLStreamException {
		QrCodeSettings qrSettings = new QrCodeSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(qrSettings, localName, control.getContext(), reader);
				if ("backColor".equals(localName)) {
					qrSettings.setBackColor(Integer.parseInt(reader.getElementText()));
				} else if ("barColor".equals(localName)) {
					qrSettings.setBarColor(Integer.parseInt(reader.getElementText()));
				} else if ("encoding".equals(localName)) {
					qrSettings.setEncoding(Byte.parseByte(reader.getElementText()));
				} else if ("configType".equals(localName)) {
					qrSettings.setConfigType(Byte.parseByte(reader.getElementText()));
				} else if ("useByteArray".equals(localName)) {
					qrSettings.setUseByteArray(Boolean.valueOf(reader.getElementText()));
				} else if ("moduleSize".equals(localName)) {
					// Integer.parseInt does not trim, so " 4" throws here, whereas the float
					// fields would accept it.
					qrSettings.setModuleSize(Integer.parseInt(reader.getElementText()));
				} else if ("corrLevel".equals(localName)) {
					qrSettings.setCorrLevel(Byte.parseByte(reader.getElementText()));
				} else if ("rune".equals(localName)) {
					qrSettings.setRune(Integer.parseInt(reader.getElementText()));
				} else if ("margin".equals(localName)) {
					qrSettings.setMargin(Integer.parseInt(reader.getElementText()));
				} else if ("procTilde".equals(localName)) {
					qrSettings.setProcTilde(Boolean.valueOf(reader.getElementText()));
				} else if ("useStructApp".equals(localName)) {
					qrSettings.setUseStructApp(Boolean.valueOf(reader.getElementText()));
				} else if ("structAppCount".equals(localName)) {
					qrSettings.setStructAppCount(Integer.parseInt(reader.getElementText()));
				} else if ("structAppIndex".equals(localName)) {
					qrSettings.setStructAppIndex(Integer.parseInt(reader.getElementText()));
				} else if ("structAppIndex".equals(localName)) {
					qrSettings.setStructAppIndex(Integer.parseInt(reader.getElementText()));
				} else if ("fileId".equals(localName)) {
					qrSettings.setFileId(reader.getElementText());
				} else if ("readerInit".equals(localName)) {
					qrSettings.setReaderInit(Boolean.valueOf(reader.getElementText()));
				} else if ("stretch".equals(localName)) {
					qrSettings.setStretch(Boolean.valueOf(reader.getElementText()));
				} else if ("title".equals(localName)) {
					qrSettings.setTitle(reader.getElementText());
				} else if ("code".equals(localName)) {
					qrSettings.setCode(reader.getElementText());
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(qrSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-13 Control into DataMatrixSettings.
	 */
	private void readDataMatrixControl(PrintControl control) throws XMLStreamException {
		DataMatrixSettings matrixSettings = new DataMatrixSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(matrixSettings, localName, control.getContext(), reader);
				if ("unitWidth".equals(localName)) {
					matrixSettings.setUnitWidth(Float.parseFloat(reader.getElementText()));
				} else if ("unitHeight".equals(localName)) {
					matrixSettings.setUnitHeight(Float.parseFloat(reader.getElementText()));
				} else if ("cols".equals(localName)) {
					// cols and rows are bytes, so matrix dimensions above 127 throw
					// NumberFormatException.
					matrixSettings.setCols(Byte.parseByte(reader.getElementText()));
				} else if ("rows".equals(localName)) {
					matrixSettings.setRows(Byte.parseByte(reader.getElementText()));
				} else if ("rotationAngle".equals(localName)) {
					matrixSettings.setRotationAngle(Byte.parseByte(reader.getElementText()));
				} else if ("errCorrLevel".equals(localName)) {
					matrixSettings.setErrCorrLevel(Byte.parseByte(reader.getElementText()));
				} else if ("compactionType".equals(localName)) {
					matrixSettings.setCompactionType(Byte.parseByte(reader.getElementText()));
				} else if ("barColor".equals(localName)) {
					matrixSettings.setBarColor(Integer.parseInt(reader.getElementText()));
				} else if ("useMacro".equals(localName)) {
					matrixSettings.setUseMacro(Boolean.valueOf(reader.getElementText()));
				} else if ("macroFileId".equals(localName)) {
					matrixSettings.setMacroFileId(reader.getElementText());
				} else if ("macroSegCount".equals(localName)) {
					matrixSettings.setMacroSegCount(Byte.parseByte(reader.getElementText()));
				} else if ("macroSegNumber".equals(localName)) {
					matrixSettings.setMacroSegNumber(Byte.parseByte(reader.getElementText()));
				} else if ("tarnsparent".equals(localName)) {
					matrixSettings.setTarnsparent(Boolean.valueOf(reader.getElementText()));
				}
				// This second if-chain runs for every element after the first chain. The names in
				// the two chains differ, so an element matches at most one branch and
				// getElementText runs at most once for it. A second call would throw, because the
				// first leaves the reader on the end tag.
				if ("backColor".equals(localName)) {
					matrixSettings.setBackColor(Integer.parseInt(reader.getElementText()));
				} else if ("stretch".equals(localName)) {
					matrixSettings.setStretch(Boolean.valueOf(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(matrixSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}

	/**
	 * Reads one type-15 Control into Pdf417Settings.
	 */
	private void readPdf417Control(PrintControl control) throws XMLStreamException {
		Pdf417Settings pdfSettings = new Pdf417Settings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(pdfSettings, localName, control.getContext(), reader);
				if ("rotationAngle".equals(localName)) {
					pdfSettings.setRotationAngle(Byte.parseByte(reader.getElementText()));
				} else if ("backColor".equals(localName)) {
					pdfSettings.setBackColor(Integer.parseInt(reader.getElementText()));
				} else if ("barColor".equals(localName)) {
					pdfSettings.setBarColor(Integer.parseInt(reader.getElementText()));
				} else if ("encoding".equals(localName)) {
					pdfSettings.setEncoding(Byte.parseByte(reader.getElementText()));
				} else if ("format".equals(localName)) {
					pdfSettings.setFormat(Byte.parseByte(reader.getElementText()));
				} else if ("moduleSize".equals(localName)) {
					// moduleSize is parsed as a byte here, while readQrCodeControl parses its
					// moduleSize as int, so the largest value accepted here is 127.
					pdfSettings.setModuleSize(Byte.parseByte(reader.getElementText()));
				} else if ("procTilde".equals(localName)) {
					pdfSettings.setProcTilde(Boolean.valueOf(reader.getElementText()));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(pdfSettings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}
}
